/*
 * Binds one row per category name, showing the name, a wallpaper count and a nested horizontal
 * list built from WallpaperModuleDataInitUtils.wallpaperCategoryMap. A row tap goes to
 * onListClickListener, and a nested wallpaper tap opens the setting route.
 */
package com.zenvatro.module_wallpaper.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.zenvatro.module_wallpaper.databinding.WallpaperItemLayoutBinding
import com.zenvatro.module_wallpaper.extension.initWallpaperListAdapter
import com.zenvatro.module_wallpaper.utils.WallpaperModuleDataInitUtils
import com.ixmeren.libbasecoreui.utils.QuickClickUtils

class WallpaperDataAdapter(
    context: Context,
    categoryList: MutableList<String>
) : BaseSingleRVAdapter<String, WallpaperItemLayoutBinding>(context, categoryList) {

    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): WallpaperItemLayoutBinding {
        return WallpaperItemLayoutBinding.inflate(from, parent, false)
    }

    override fun bindView(binding: WallpaperItemLayoutBinding, entity: String, position: Int) {
        binding.root.setOnClickListener {
            onListClickListener?.itemClick(position, entity)
        }
        // Categories missing from the map get no nested list and no count text.
        WallpaperModuleDataInitUtils.wallpaperCategoryMap[entity]?.let {
            binding.rvWallpaperItemView.initWallpaperListAdapter(it) { i, _ ->
                if (QuickClickUtils.isFastClick()) return@initWallpaperListAdapter
                // The route gets the row's category key and the nested index, so the third
                // wallpaper of category "A" sends category=A, position=2.
                ARouter.getInstance().build("/wallpaper/route/ACTIVITY_WALLPAPER_SETTING")
                    .withString("category", entity)
                    .withInt("position", i)
                    .navigation()
            }
            binding.tvCount.text = "共${it.size}张"
        }

        binding.tvCategoryName.text = entity
    }
}
