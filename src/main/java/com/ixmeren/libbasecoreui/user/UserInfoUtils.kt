package com.ixmeren.libbasecoreui.user

import com.blankj.utilcode.util.SPUtils

/** The stored login: sign-in, which is not part of this app, stores its token under TOKEN. */
class UserInfoUtils private constructor() {

    val isLogin: Boolean
        get() = SPUtils.getInstance().getString(TOKEN).isNotEmpty()

    fun clearLoginInfo() = SPUtils.getInstance().remove(TOKEN)

    companion object {
        const val TOKEN = "token"
        private val instance = UserInfoUtils()

        @JvmStatic
        fun getInstance() = instance
    }
}
