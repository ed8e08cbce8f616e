/*
 * Screen that shows the videos emitted by VideoCollectViewModel.likeList in a CollectAdapter
 * attached to videoList, with a back button that finishes the activity.
 */
package com.ll.module_build.ui.collect

import androidx.activity.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.ll.module_build.adapter.CollectAdapter
import com.ll.module_build.base.activity.BaseActivity
import com.ll.module_build.databinding.ActivityModuleCollectBinding

class VideoCollectActivity :BaseActivity<ActivityModuleCollectBinding>() {

    private val adapter :CollectAdapter by lazy {  CollectAdapter()}
    private val model:VideoCollectViewModel by viewModels()

    override fun initBar() {
        super.initBar()
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .init()
    }

    override fun initView() {
        // Observing with the activity as owner ties updates to its lifecycle; each emitted list is
        // handed to setList as a whole rather than merged.
        model.likeList.observe(this){
            adapter.setList(it)
        }

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.videoList.adapter = adapter
    }
}
