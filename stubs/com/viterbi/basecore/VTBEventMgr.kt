// Stand-in for the maker's ad and statistics SDK (not served here): shows no ad and sends nothing;
// callbacks are called so the app goes on. The personalised-ads switch is kept in SPUtils.
package com.viterbi.basecore

import android.app.Activity
import android.view.ViewGroup
import com.blankj.utilcode.util.SPUtils

class VTBEventMgr private constructor() {

    interface EventCallback {
        fun eventFinish()
    }

    fun statEventFirst(activity: Activity?) {
    }

    fun statEventActivity(activity: Activity?) {
    }

    fun statEventBanner(activity: Activity?, container: ViewGroup?) {
    }

    fun statEventExpress(activity: Activity?, container: ViewGroup?) {
    }

    fun statEventCommon(activity: Activity?, callback: EventCallback) = callback.eventFinish()

    fun statEventPersonalType(activity: Activity?) = SPUtils.getInstance().getBoolean(PERSONAL, true)

    fun statEventPersonalType(activity: Activity?, on: Boolean) = SPUtils.getInstance().put(PERSONAL, on)

    companion object {
        private const val PERSONAL = "vtb_personal"
        private val instance = VTBEventMgr()

        @JvmStatic
        fun getInstance() = instance
    }
}
