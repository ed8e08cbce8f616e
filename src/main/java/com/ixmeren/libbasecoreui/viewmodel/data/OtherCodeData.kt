/*
 * An empty class with no fields; it carries no data.
 */
package com.ixmeren.libbasecoreui.viewmodel.data

class OtherCodeData
