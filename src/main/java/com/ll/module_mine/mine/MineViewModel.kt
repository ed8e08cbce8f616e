/*
 * Computes the app's total cache size once, when the returned LiveData first gets an observer, and
 * emits it as one string.
 */
package com.ll.module_mine.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.ll.module_build.util.cache.CacheDataManager
import com.ixmeren.libbasecoreui.BaseApplication

class MineViewModel : ViewModel() {
    fun getcache():LiveData<String> = liveData {
        emit(CacheDataManager.getTotalCacheSize(BaseApplication.getApplication()))
    }

}
