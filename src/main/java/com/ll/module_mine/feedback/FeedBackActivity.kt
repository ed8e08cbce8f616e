/*
 * Feedback form at "/mine/route/FEED_PAGE"; submitting only checks that etContent holds text and
 * shows a toast, and this code neither sends nor stores anything.
 */
package com.ll.module_mine.feedback

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.ll.module_build.base.activity.BaseActivity
import com.ll.module_mine.databinding.ActivityFeedBackBinding

@Route(path = "/mine/route/FEED_PAGE")
class FeedBackActivity : BaseActivity<ActivityFeedBackBinding>() {

    override fun initView() {
        with(binding) {
            back.setOnClickListener { finish() }
            tvCommit.setOnClickListener {
                // text is nullable, so comparing to false treats a null Editable like an empty
                // one.
                if (etContent.text?.isEmpty()==false){
                    ToastUtils.showShort("反馈成功，感谢您的反馈")
                }else{
                    ToastUtils.showShort("亲，您还未写反馈")
                }
            }
        }
    }
}
