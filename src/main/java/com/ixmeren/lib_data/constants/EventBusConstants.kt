/*
 * Event codes carried by EventEntity; LOGIN_OUT, 1001, marks a logout.
 */
package com.ixmeren.lib_data.constants

object EventBusConstants {
    const val LOGIN_OUT = 1001
}
