/*
 * Wires six image buttons to routed screens and switches between two panels according to a type
 * shared through an activity-scoped view model. initView gives each button a click that navigates
 * by path through the click extension. initModel observes the model's type for as long as the view
 * lives and shows either model1 or model2. The fragment also exposes a map from storage permission
 * names to prompt text.
 */
package com.ixmeren.module_home.ui

import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.ll.module_build.adapter.hide
import com.ll.module_build.adapter.show
import com.ll.module_build.base.fragment.BaseFragment
import com.ixmeren.module_home.databinding.FragmentSmallBinding

class SmallFragment : BaseFragment<FragmentSmallBinding>(){
    /**
     * activityViewModels shares this instance with the host activity and its other fragments, so a
     * setType call made elsewhere drives this fragment's panels.
     */
    val model:SmallViewModel by activityViewModels()
    override fun initView() {
        withBinding {
            btClock.click("/otherwidget/route/ACTIVITY_OTHER_WIDGET_CLOCK")
            btPhoto.click("/otherwidget/route/ACTIVITY_OTHER_WIDGET_PHOTO")
            btBushu.click("/otherwidget/route/ACTIVITY_OTHER_WIDGET_BUSHU")
            btDaoshu.click("/otherwidget/route/ACTIVITY_OTHER_WIDGET_DAOSHU")
            // btDaoshu2 and btBushu2 reuse the paths of btDaoshu and btBushu, so each pair of
            // buttons opens the same screen.
            btDaoshu2.click("/otherwidget/route/ACTIVITY_OTHER_WIDGET_DAOSHU")
            btBushu2.click("/otherwidget/route/ACTIVITY_OTHER_WIDGET_BUSHU")
        }
    }

    /**
     * This member extension is visible only inside this fragment. Each click builds a fresh
     * request for the path and navigates with no extras.
     */
    fun ImageView.click(router:String){
        setOnClickListener {
            ARouter.getInstance().build(router).navigation()
        }
    }

    override fun initModel() {
        // Types 0 and 2 both show model2, and the view model's starting value of 0 does the same.
        // Any other value leaves visibility as it was.
        model.type.observe(viewLifecycleOwner){
            withBinding {
                when(it){
                    0->{
                        model1.hide()
                        model2.show()
                    }
                    1->{
                        model1.show()
                        model2.hide()
                    }
                    2->{
                        model1.hide()
                        model2.show()
                    }
                }
            }
        }
    }

    /**
     * The getter builds a new HashMap on every read, so callers can change the returned map
     * without affecting later reads. Both storage permissions map to the same prompt text.
     */
    val persmissionsPrompt: MutableMap<String, String>
        get() {
            val map: MutableMap<String, String> = HashMap()
            map["android.permission.MANAGE_EXTERNAL_STORAGE"] =
                "\u5b58\u50a8\u6743\u9650--\n  \u7528\u4e8e\u5728\u89c6\u9891\u548c\u56fe\u7247\u7f16\u8f91\u6216\u6587\u4ef6\u7ba1\u7406\u7b49\u573a\u666f\u4e2d\u8bfb\u53d6\u548c\u5199\u5165\u76f8\u518c\u548c\u6587\u4ef6\u5185\u5bb9\n\n\n"
            map["android.permission.READ_EXTERNAL_STORAGE"] =
                "\u5b58\u50a8\u6743\u9650--\n  \u7528\u4e8e\u5728\u89c6\u9891\u548c\u56fe\u7247\u7f16\u8f91\u6216\u6587\u4ef6\u7ba1\u7406\u7b49\u573a\u666f\u4e2d\u8bfb\u53d6\u548c\u5199\u5165\u76f8\u518c\u548c\u6587\u4ef6\u5185\u5bb9\n\n\n"
            return map
        }
}
