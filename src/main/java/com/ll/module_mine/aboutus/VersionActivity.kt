/*
 * About page opened through the ARouter path "/mine/route/VERSION_PAGE". Its two fields are marked
 * for route-extra injection, and initView uses them to show the icon, app name and installed
 * versionName. When qq is non-empty it also adds a contact line that copies the number on tap.
 */
package com.ll.module_mine.aboutus

import android.content.ClipData
import android.content.ClipboardManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.ll.module_build.adapter.hide
import com.ll.module_build.base.activity.BaseActivity
import com.ll.module_mine.R
import com.ll.module_mine.databinding.ActivityVersionBinding
import com.viterbi.common.utils.AppConfigInfo

@Route(path = "/mine/route/VERSION_PAGE")
class VersionActivity : BaseActivity<ActivityVersionBinding>() {
    /**
     * Marked for ARouter injection; this drawable stays in place when no resId is injected.
     */
    @Autowired
    @JvmField
    var resId = R.drawable.aa_fankui_btn

    @Autowired
    @JvmField
    var qq = ""


    override fun initView() {
        with(binding) {
            back.setOnClickListener { finish() }
            icLauncher.setBackgroundResource(resId)
            appName.text = AppConfigInfo.APP_NAME
            appVersion.text =
                "版本号：" + packageManager?.getPackageInfo(packageName, 0)?.versionName
            // An empty qq, which MineFragment passes, hides the contact row instead of showing a
            // blank label.
            if (qq.isNotEmpty()){
                appQq.text = "客服联系方式：${qq}"
                val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // The clip is built once outside the listener, so every tap copies the same qq
                // value.
                val mClipData = ClipData.newPlainText("Lable", qq)
                appQq.setOnClickListener {
                    cm.setPrimaryClip(mClipData)
                    ToastUtils.showLong("复制成功")
                }
            }else{
                appQq.hide()
            }
        }
    }
}
