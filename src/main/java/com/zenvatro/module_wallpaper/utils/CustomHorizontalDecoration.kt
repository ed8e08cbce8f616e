package com.zenvatro.module_wallpaper.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** space between the items of a horizontal list, and edge before the first and after the last with includeEdge. */
class CustomHorizontalDecoration(context: Context, private val space: Float, private val edge: Float, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position == 0) (if (includeEdge) edge.toInt() else 0) else space.toInt()
        if (includeEdge && position == state.itemCount - 1) outRect.right = edge.toInt()
    }
}
