/*
 * A BaseViewModel2 for the other-widget screens, adding nothing of its own.
 */
package com.zenvatro.moduleotherwidget.model

import com.ixmeren.libbasecoreui.viewmodel.BaseViewModel2

class OtherWidgetModel : BaseViewModel2()
