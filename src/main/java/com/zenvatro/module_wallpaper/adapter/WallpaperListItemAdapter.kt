/*
 * Shows one wallpaper preview per WallpaperInfoEntity in a category row's nested horizontal list,
 * loading oss_file into the image through ImageLoadManager. Only the preview image carries the
 * click handler, which passes the bound position and entity to onListClickListener, and
 * initWallpaperListAdapter forwards these to the caller's listener.
 */
package com.zenvatro.module_wallpaper.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenvatro.module_wallpaper.databinding.WallpaperListItemLayoutBinding
import com.zenvatro.module_wallpaper.entity.WallpaperInfoEntity
import com.ixmeren.libbasecoreui.utils.ImageLoadManager

class WallpaperListItemAdapter(
    context: Context,
    categoryList: MutableList<WallpaperInfoEntity>
) :
    BaseSingleRVAdapter<WallpaperInfoEntity, WallpaperListItemLayoutBinding>(
        context,
        categoryList
    ) {

    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): WallpaperListItemLayoutBinding {
        return WallpaperListItemLayoutBinding.inflate(from, parent, false)
    }

    override fun bindView(
        binding: WallpaperListItemLayoutBinding,
        entity: WallpaperInfoEntity,
        position: Int
    ) {
        ImageLoadManager.loadForImageViewNoProxy(binding.ivPreviewImg, entity.oss_file)
        // Taps elsewhere in the item are not handled by this bindView.
        binding.ivPreviewImg.setOnClickListener {
            onListClickListener?.itemClick(position, entity)
        }
    }
}
