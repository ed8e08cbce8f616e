package com.zenvatro.moduleotherwidget.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing of a vertical list: side on the left and right of each item, top above the first, bottom below each. */
class CustomVerticalDecoration(private val side: Int, private val top: Int, private val bottom: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(side, if (parent.getChildAdapterPosition(view) == 0) top else 0, side, bottom)
    }
}
