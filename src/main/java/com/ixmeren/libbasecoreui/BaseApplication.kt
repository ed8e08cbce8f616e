/*
 * Sets up the libraries the app relies on when the process starts. The companion keeps the
 * instance first. Then the utilities and ARouter start, the app's label goes into AppConfigInfo,
 * and the wallpaper module's data is initialised.
 */
package com.ixmeren.libbasecoreui

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.viterbi.common.utils.AppConfigInfo
import com.zenvatro.module_wallpaper.utils.WallpaperModuleDataInitUtils

open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
        Utils.init(this)
        ARouter.init(this)
        AppConfigInfo.APP_NAME = applicationInfo.loadLabel(packageManager).toString()
        WallpaperModuleDataInitUtils.init(this)
    }

    companion object {
        /**
         * As a lateinit, getApplication throws if it is called before onCreate has run.
         */
        private lateinit var application: BaseApplication

        @JvmStatic
        fun getApplication(): BaseApplication = application
    }
}
