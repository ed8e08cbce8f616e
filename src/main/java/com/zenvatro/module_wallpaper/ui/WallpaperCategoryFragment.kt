/*
 * Shows the wallpaper category screen: a scrolling list of categories with a tab strip over it.
 * Tapping a tab scrolls the list to the matching row. Tapping a list item opens the wallpaper
 * setting screen through ARouter for that category, starting at its first image. initView wires
 * both and then hands the ad layout to the event manager.
 */
package com.zenvatro.module_wallpaper.ui

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ConvertUtils
import com.zenvatro.module_wallpaper.adapter.WallpaperCategoryTabAdapter
import com.zenvatro.module_wallpaper.databinding.FragmentWallpaperCategoryBinding
import com.zenvatro.module_wallpaper.extension.initWallpaperCategoryAdapter
import com.zenvatro.module_wallpaper.model.WallpaperModel
import com.zenvatro.module_wallpaper.utils.WallpaperModuleDataInitUtils
import com.viterbi.basecore.VTBEventMgr
import com.ixmeren.libbasecoreui.viewmodel.BaseViewModelFragment2
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Registered under this path so other modules can build the fragment through ARouter without a
 * direct class reference.
 */
@Route(path = "/wallpaper/route/FRAGMENT_WALLPAPER_CATEGORY")
class WallpaperCategoryFragment :
    BaseViewModelFragment2<WallpaperModel, FragmentWallpaperCategoryBinding>() {
    override fun createViewModel(): WallpaperModel {
        return WallpaperModel()
    }

    override fun createViewBinding(): FragmentWallpaperCategoryBinding {
        return FragmentWallpaperCategoryBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun initView(containerView: View?) {
        // The click callback ignores its first argument and forwards only the category name, which
        // the setting screen uses as its key into the category map, always opening at index 0.
        binding.rvWallpaperView.initWallpaperCategoryAdapter { _, category ->
            ARouter.getInstance().build("/wallpaper/route/ACTIVITY_WALLPAPER_SETTING")
                .withString("category", category)
                .withInt("position", 0)
                .navigation()
        }
        initTab()
        VTBEventMgr.getInstance().statEventBanner(activity, binding.layoutAd)
    }

    /**
     * The tab titles come from categoryList, and a tab's index is used directly as the list's item
     * position, so the tabs and the list rows must be in the same order.
     */
    fun initTab() {
        var adapter = WallpaperCategoryTabAdapter(
            binding.magicIndicator,
            WallpaperModuleDataInitUtils.categoryList
        )
        adapter.setOnListClickListener { position, _ ->
            binding.rvWallpaperView.smoothScrollToPosition(position)
        }
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = adapter
        // 9 dp is converted to pixels for the current screen density, for example 27 px at density
        // 3, and applied on both sides of the strip.
        commonNavigator.leftPadding = ConvertUtils.dp2px(9f)
        commonNavigator.rightPadding = ConvertUtils.dp2px(9f)
        // Adjust mode spreads the tabs across the full width instead of letting them scroll.
        commonNavigator.isAdjustMode = true
        binding.magicIndicator.setNavigator(commonNavigator)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
