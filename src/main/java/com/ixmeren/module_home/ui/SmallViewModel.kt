/*
 * Holds the selected panel type as LiveData, starting at 0.
 */
package com.ixmeren.module_home.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SmallViewModel :ViewModel(){
    val type = MutableLiveData<Int>().apply { postValue(0) }

    fun setType(pos: Int) {
        // postValue delivers later on the main thread, and only the last of several quick posts is
        // kept.
        type.postValue(pos)
    }
}
