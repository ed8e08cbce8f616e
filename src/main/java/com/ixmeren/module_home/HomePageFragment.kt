/*
 * Home page fragment, registered under an ARouter path, that hosts a single SmallFragment and a
 * three-tab TabLayout. Tabs do not swap fragments. Instead, the selected position goes to the
 * activity-scoped SmallViewModel. After setup, the fragment reports statistics through
 * VTBEventMgr.
 */
package com.ixmeren.module_home

import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.ll.module_build.base.fragment.BaseFragment
import com.viterbi.basecore.VTBEventMgr
import com.ixmeren.module_home.databinding.FragmentHomePageBinding
import com.ixmeren.module_home.ui.SmallFragment
import com.ixmeren.module_home.ui.SmallViewModel

@Route(path = "/home/route/HOME_PAGE")
class HomePageFragment : BaseFragment<FragmentHomePageBinding>() {

    /**
     * Scoped to the host activity, so any fragment of that activity that uses activityViewModels
     * gets this same instance.
     */
    val model: SmallViewModel by activityViewModels()

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initView() {
        withBinding {

            childFragmentManager.beginTransaction().let {
                it.replace(R.id.fragment, SmallFragment())
                it.commit()
            }
            // The order in which tabs are added sets their positions: 0, 1 and 2.
            tab.addTab(tab.newTab().apply {
                text = "小号"
            })
            tab.addTab(tab.newTab().apply {
                text = "中号"
            })
            tab.addTab(tab.newTab().apply {
                text = "大号"
            })

            // The first addTab already selected tab 0, before this listener existed, so
            // onTabSelected does not fire for that initial selection.
            tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab falls back to 0. For example, choosing the third tab sends 2.
                    model.setType(tab?.position ?: 0)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

            })
        }
        VTBEventMgr.getInstance()
            .statEventExpress(activity, binding.container5)
        VTBEventMgr.getInstance().statEventActivity(activity);
    }
}
