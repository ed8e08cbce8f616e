/*
 * A callback for a tapped list item, given its position and entity.
 */
package com.ixmeren.libbasecoreui.listener

fun interface OnListClickListener<T> {
    fun itemClick(position: Int, entity: T)
}
