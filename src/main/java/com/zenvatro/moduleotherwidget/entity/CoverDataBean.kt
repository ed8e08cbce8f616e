package com.zenvatro.moduleotherwidget.entity

import com.zenvatro.moduleotherwidget.R

/** A widget's cover picture. */
data class CoverDataBean(val cover: Int) {
    companion object {
        /**
         * The covers of one size (0 small, 1 medium, 2 large) in the order that the item clicks
         * route: photo, clock, countdown, steps.
         */
        @JvmStatic
        fun getCoverData(index: Int): MutableList<CoverDataBean> = when (index) {
            0 -> listOf(R.drawable.cover_small_photo, R.drawable.cover_small_clock, R.drawable.cover_small_countdown, R.drawable.cover_small_steps)
            1 -> listOf(R.drawable.cover_medium_photo, R.drawable.cover_medium_clock, R.drawable.cover_medium_countdown, R.drawable.cover_medium_steps)
            else -> listOf(R.drawable.cover_large_photo, R.drawable.cover_large_clock, R.drawable.cover_large_countdown, R.drawable.cover_large_steps)
        }.map(::CoverDataBean).toMutableList()
    }
}
