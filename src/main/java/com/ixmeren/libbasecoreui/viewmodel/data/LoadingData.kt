package com.ixmeren.libbasecoreui.viewmodel.data

/** status 1001 shows the loading dialog with loadingTips, 1002 hides it. */
class LoadingData(var status: Int, var loadingTips: String = "")
