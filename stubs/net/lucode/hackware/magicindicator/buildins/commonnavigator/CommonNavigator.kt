// Stand-in for MagicIndicator's CommonNavigator (not served here): lays out the adapter's title
// views in a row, spread evenly in adjust mode, and marks the selected one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

class CommonNavigator(context: Context?) : LinearLayout(context) {
    var adapter: CommonNavigatorAdapter? = null
    var leftPadding = 0
    var rightPadding = 0
    var isAdjustMode = false

    fun onAttachToMagicIndicator() {
        removeAllViews()
        setPadding(leftPadding, 0, rightPadding, 0)
        val adapter = adapter ?: return
        for (i in 0 until adapter.getCount()) {
            val width = if (isAdjustMode) 0 else LayoutParams.WRAP_CONTENT
            addView(adapter.getTitleView(context, i), LayoutParams(width, LayoutParams.MATCH_PARENT, if (isAdjustMode) 1f else 0f))
        }
        onPageSelected(0)
    }

    fun onPageSelected(position: Int) {
        for (i in 0 until childCount) getChildAt(i).isSelected = i == position
    }
}
