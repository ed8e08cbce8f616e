package com.zenvatro.module_wallpaper.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** space below each row of a vertical list, and above the first with includeEdge. */
class CustomVerticalDecoration(context: Context, private val space: Float, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = space.toInt()
        if (includeEdge && parent.getChildAdapterPosition(view) == 0) outRect.top = space.toInt()
    }
}
