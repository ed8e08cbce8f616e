/*
 * A mutable holder for one toast's text.
 */
package com.ixmeren.libbasecoreui.viewmodel.data

class ToastData(var content: String)
