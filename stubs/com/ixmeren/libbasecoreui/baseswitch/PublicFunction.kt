// Stand-in for the maker's billing (not rebuilt here): there is nothing to buy.
package com.ixmeren.libbasecoreui.baseswitch

object PublicFunction {
    fun goBuyVip() {
    }
}
