package com.ixmeren.libbasecoreui.utils

object QuickClickUtils {
    private const val MIN_INTERVAL = 500L
    private var lastClickTime = 0L

    /** True for a tap less than MIN_INTERVAL ms after the last one let through, which is then refused. */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < MIN_INTERVAL) return true
        lastClickTime = now
        return false
    }
}
