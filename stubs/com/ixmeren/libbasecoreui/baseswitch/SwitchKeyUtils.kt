// Stand-in for the maker's billing switch (not rebuilt here): always answers unpaid.
package com.ixmeren.libbasecoreui.baseswitch

object SwitchKeyUtils {
    fun getPayStatus() = false
}
