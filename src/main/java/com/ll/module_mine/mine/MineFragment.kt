/*
 * Profile tab that shows the cache size from MineViewModel, mirrors the personalised-content
 * setting of VTBEventMgr in a switch, and opens the privacy, agreement, feedback and about pages.
 * Clearing the cache resets the label by hand instead of asking the view model again. A banner is
 * loaded into layoutAd as the last step of initView.
 */
package com.ll.module_mine.mine

import android.content.Intent
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.ll.module_build.base.fragment.BaseFragment
import com.ll.module_build.util.cache.CacheDataManager
import com.ll.module_mine.R
import com.ll.module_mine.databinding.FragmentMineBinding
import com.viterbi.basecore.VTBEventMgr
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity
import com.viterbi.common.utils.AppConfigInfo
import com.ixmeren.libbasecoreui.baseswitch.PublicFunction
import com.ixmeren.libbasecoreui.baseswitch.SwitchKeyUtils
import com.ixmeren.libbasecoreui.user.UserInfoUtils

class MineFragment : BaseFragment<FragmentMineBinding>() {

    private val model: MineViewModel by viewModels()

    override fun initView() {
        with(binding){
            // getcache() builds a new LiveData per call, so the size is read once here; afterwards
            // only the manual label update in qc changes it.
            model.getcache().observe(this@MineFragment){
                cache.text = it
            }
            // The switch is seeded from the stored setting before the listener is attached, so
            // setting isChecked here does not write the value back.
            val isPersonal = VTBEventMgr.getInstance().statEventPersonalType(activity)
            binding.stGxh.isChecked = isPersonal
            binding.stGxh.setOnCheckedChangeListener { _, isChecked ->
                VTBEventMgr.getInstance().statEventPersonalType(activity,isChecked)
            }
            ys.setOnClickListener {
                var intent = Intent(activity, UserPrivacyOrAgreementActivity::class.java);
                // Both policy intents pass the enum name under "type"; the privacy one adds the
                // channel and app_privacy extras, the agreement one app_terms.
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name)
                intent.putExtra("replayCompanyName", AppConfigInfo.APP_COMPANY)
                intent.putExtra("replayAppName", AppConfigInfo.APP_NAME)
                intent.putExtra("channelType", AppConfigInfo.CHANNEL)
                intent.putExtra("app_privacy", AppConfigInfo.APP_PRIVACY)
                startActivity(intent)
            }
            xy.setOnClickListener {
                var intent = Intent(activity, UserPrivacyOrAgreementActivity::class.java);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name)
                intent.putExtra("replayCompanyName", AppConfigInfo.APP_COMPANY)
                intent.putExtra("replayAppName", AppConfigInfo.APP_NAME)
                intent.putExtra("app_terms", AppConfigInfo.APP_TERMS)
                startActivity(intent)
            }
            yj.setOnClickListener {
                ARouter.getInstance()
                    .build("/mine/route/FEED_PAGE")
                    .navigation()
            }
            qc.setOnClickListener {
                CacheDataManager.clearAllCache(requireContext())
                // Sets a fixed "0.0M" instead of re-reading the size from CacheDataManager.
                cache.text = "0.0M"
                ToastUtils.showShort("清理成功!")
            }
            gy.setOnClickListener {
                ARouter.getInstance()
                    .build("/mine/route/VERSION_PAGE")
                    .withInt("resId",R.mipmap.aa_launch_round)
                    .withString("qq","")
                    .navigation()
            }
            VTBEventMgr.getInstance().statEventBanner(activity,binding.layoutAd)
        }
    }


    /**
     * Routes to the user info page when logged in, otherwise to the login page.
     */
    private fun toUser() {
        if (UserInfoUtils.getInstance().isLogin) {
            ARouter.getInstance()
                .build("/usermodule/route/USER_INFO_ACTIVITY")
                .navigation()
        } else {
            ARouter.getInstance()
                .build("/usermodule/route/USER_LOGIN")
                .navigation()
        }
    }

    private fun toVip() {
        PublicFunction.goBuyVip()
    }

    private fun updateUserInfo() {
        SwitchKeyUtils.getPayStatus()
        UserInfoUtils.getInstance().isLogin
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
