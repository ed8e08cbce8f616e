/*
 * Supplies text titles to a MagicIndicator's navigator. A tap moves the indicator to that tab and
 * reports the tab to the listener.
 */
package com.zenvatro.module_wallpaper.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ixmeren.libbasecoreui.listener.OnListClickListener
import com.zenvatro.module_wallpaper.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

/** The titles of a MagicIndicator; a title tap selects its tab and tells the listener. */
class WallpaperCategoryTabAdapter(private val magicIndicator: MagicIndicator, private val titles: List<String>) :
    CommonNavigatorAdapter() {

    @JvmField
    var onListClickListener: OnListClickListener<String>? = null

    fun setOnListClickListener(listener: OnListClickListener<String>) {
        onListClickListener = listener
    }

    /**
     * One title view per entry in titles; an empty list gives no tabs.
     */
    override fun getCount() = titles.size

    override fun getTitleView(context: Context, index: Int): View = TextView(context).apply {
        text = titles[index]
        gravity = Gravity.CENTER
        textSize = 16f
        // A colour state list, so the title's colour follows its view state.
        setTextColor(context.getColorStateList(R.color.tab_title))
        setOnClickListener {
            // Tapping the third title calls onPageSelected(2), then itemClick(2, titles[2]). This
            // moves the indicator directly, not through a pager.
            magicIndicator.onPageSelected(index)
            onListClickListener?.itemClick(index, titles[index])
        }
    }
}
