package com.ixmeren.libbasecoreui.utils

object NumsUtils {
    /** Rounds half up to two decimals, e.g. 0.256 gives 0.26; NaN gives 0.0. */
    @JvmStatic
    fun formatTwoDecimal(value: Double): Double = Math.round(value * 100) / 100.0
}
