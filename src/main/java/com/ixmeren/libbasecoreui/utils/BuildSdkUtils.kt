/*
 * Reports whether the device runs Android 10 (Q, API 29) or later.
 */
package com.ixmeren.libbasecoreui.utils

import android.os.Build

object BuildSdkUtils {
    @JvmStatic
    fun isAndroidQ() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
