/*
 * A screen for picking a widget. Three size tabs switch a RecyclerView between a two-column grid
 * and a vertical list of cover items, and tapping an item routes to a matching screen. Tab clicks
 * go through changeAdapter, which removes the previous item decoration before initAdapter adds a
 * new one and installs a fresh adapter. For the fourth item on Android 10 and later, the route
 * waits for the view model's permission check. Its LiveData result is observed in initView.
 */
package com.zenvatro.moduleotherwidget.ui

import android.Manifest

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ConvertUtils
import com.zenvatro.moduleotherwidget.adapter.ClockListAdapter
import com.zenvatro.module_wallpaper.adapter.WallpaperCategoryTabAdapter
import com.zenvatro.moduleotherwidget.databinding.ActivityWidgetSelectBinding
import com.zenvatro.moduleotherwidget.entity.CoverDataBean
import com.zenvatro.moduleotherwidget.model.OtherWidgetModel
import com.zenvatro.moduleotherwidget.utils.CustomVerticalDecoration
import com.zenvatro.moduleotherwidget.utils.OtherWidgetModuleInitUtils
import com.ixmeren.libbasecoreui.utils.BuildSdkUtils
import com.ixmeren.libbasecoreui.utils.QuickClickUtils
import com.ixmeren.libbasecoreui.viewmodel.BaseViewModelActivity2
import com.ixmeren.libbasecoreui.widget.GridSpacingItemDecoration

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@Route(path = "/otherwidget/route/ACTIVITY_OTHER_WIDGET_CLOCK")
class WidgetSelectActivity : BaseViewModelActivity2<OtherWidgetModel, ActivityWidgetSelectBinding>() {

    /**
     * Tab now shown. It starts at 0 to match the initAdapter(0) call in initView, so tapping the
     * first tab again does nothing.
     */
    private var currentIndex : Int = 0
    private lateinit var clockListAdapter : ClockListAdapter
    /**
     * Held so changeAdapter can remove exactly the decoration added last. Without that, spacings
     * would stack up on every tab switch.
     */
    private lateinit var itemDecoration : RecyclerView.ItemDecoration
    override fun createViewModel(): OtherWidgetModel = OtherWidgetModel()

    override fun createViewBinding(): ActivityWidgetSelectBinding = ActivityWidgetSelectBinding.inflate(layoutInflater)

    override fun initView() {
        initTab()
        initAdapter(0)
        // A granted permission opens the BUSHU route and runs initStep with the application
        // context. A denial shows a toast warning that step counting may fail.
        model.permissionCheckData.observe(this){permit ->
            if (permit) {
                ARouter.getInstance().build("/otherwidget/route/ACTIVITY_OTHER_WIDGET_BUSHU").navigation()
                OtherWidgetModuleInitUtils.initStep(application)
            } else {
                showToast("拒绝权限有可能会造成步数无法计数的问题！")
            }
        }
    }

    fun initTab() {


        // Titles for small, medium and large. Their positions 0, 1 and 2 are the index passed to
        // changeAdapter and then to getCoverData.
        val pagerTitles = arrayListOf<String>()
        pagerTitles.add("小号")
        pagerTitles.add("中号")
        pagerTitles.add("大号")
        val pagerNavigator = WallpaperCategoryTabAdapter(binding.magicIndicator,pagerTitles)
        pagerNavigator.setOnListClickListener { position, _ ->
            changeAdapter(position)
        }



        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = pagerNavigator
        commonNavigator.leftPadding = ConvertUtils.dp2px(9.0f)
        commonNavigator.rightPadding = ConvertUtils.dp2px(9.0f)
        // Adjust mode spreads the three tabs across the indicator width instead of letting them
        // scroll.
        commonNavigator.isAdjustMode = true

        binding.magicIndicator.navigator = commonNavigator

    }

    fun initAdapter(index: Int){
        // Index 0 gets two-column grid spacing of 20dp with the flag set to true. Any other index
        // gets the vertical decoration with three 20dp values.
        itemDecoration = if (index == 0) {
            GridSpacingItemDecoration(2, ConvertUtils.dp2px(20.0f), true)
        } else {
            CustomVerticalDecoration(ConvertUtils.dp2px(20.0f) ,ConvertUtils.dp2px(20.0f),ConvertUtils.dp2px(20.0f))
        }
        binding.rvWidgetView.addItemDecoration(itemDecoration)
        if (index == 0){
            binding.rvWidgetView.layoutManager = GridLayoutManager(this,2)
        }else{
            binding.rvWidgetView.layoutManager = LinearLayoutManager(this)
        }


        // Cover data is chosen by tab index, so each size tab lists its own items.
        clockListAdapter = ClockListAdapter(CoverDataBean.getCoverData(index))

        clockListAdapter.setOnItemClickListener { position ->
            if (QuickClickUtils.isFastClick()) return@setOnItemClickListener
            // Routing depends only on the item position, the same for every tab. 0 opens the PHOTO
            // route, 1 the clock setting route, 2 DAOSHU and 3 BUSHU. Positions beyond 3 do
            // nothing.
            when (position) {
                0 -> ARouter.getInstance().build("/otherwidget/route/ACTIVITY_OTHER_WIDGET_PHOTO").navigation()
                1 -> ARouter.getInstance().build("/clockwidget/route/ACTIVITY_CLOCK_SETTING").navigation()
                2 -> ARouter.getInstance().build("/otherwidget/route/ACTIVITY_OTHER_WIDGET_DAOSHU").navigation()
                3 -> {
                    // Activity recognition became a runtime permission in Android 10 (API 29), so
                    // older versions navigate straight away.
                    if (BuildSdkUtils.isAndroidQ()) {
                        model.checkPermission(
                            this,
                            Manifest.permission.ACTIVITY_RECOGNITION
                        )
                    } else {
                        ARouter.getInstance().build("/otherwidget/route/ACTIVITY_OTHER_WIDGET_BUSHU").navigation()
                    }
                }
            }
        }

        binding.rvWidgetView.adapter = clockListAdapter
    }

    fun changeAdapter(index: Int){
        // Reselecting the shown tab is ignored, which avoids a needless rebuild.
        if (currentIndex == index) return
        currentIndex = index
        // The old decoration must go before initAdapter adds the new one, or both spacings would
        // apply.
        binding.rvWidgetView.removeItemDecoration(itemDecoration)
        binding.rvWidgetView.removeAllViews()
        initAdapter(currentIndex)
    }

}
