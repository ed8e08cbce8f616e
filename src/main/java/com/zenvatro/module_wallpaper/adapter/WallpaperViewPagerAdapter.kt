/*
 * Binds a list of WallpaperInfoEntity items to pages, each of which loads the entity's oss_file
 * into the preview image through ImageLoadManager.
 */
package com.zenvatro.module_wallpaper.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenvatro.module_wallpaper.databinding.WallpaperViewpagerItemLayoutBinding
import com.zenvatro.module_wallpaper.entity.WallpaperInfoEntity
import com.ixmeren.libbasecoreui.utils.ImageLoadManager

class WallpaperViewPagerAdapter(
    context: Context,
    categoryList: MutableList<WallpaperInfoEntity>
) : BaseSingleRVAdapter<WallpaperInfoEntity, WallpaperViewpagerItemLayoutBinding>(context, categoryList) {

    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): WallpaperViewpagerItemLayoutBinding {
        return WallpaperViewpagerItemLayoutBinding.inflate(from, parent, false)
    }

    override fun bindView(
        binding: WallpaperViewpagerItemLayoutBinding,
        entity: WallpaperInfoEntity,
        position: Int
    ) {
        // Unlike WallpaperListItemAdapter, this bindView sets no click listener, so it reports no
        // page taps to onListClickListener.
        ImageLoadManager.loadForImageViewNoProxy(binding.ivPreviewImg, entity.oss_file)
    }

}
