/*
 * Sets up the two list levels of the wallpaper screen. initWallpaperCategoryAdapter builds the
 * vertical category list from WallpaperModuleDataInitUtils.categoryList, and WallpaperDataAdapter
 * calls initWallpaperListAdapter from bindView to fill each row's horizontal list. Each function
 * attaches a layout manager, a spacing decoration and a click bridge to the caller's listener,
 * then sets and returns the adapter.
 */
package com.zenvatro.module_wallpaper.extension

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.zenvatro.module_wallpaper.adapter.WallpaperDataAdapter
import com.zenvatro.module_wallpaper.adapter.WallpaperListItemAdapter
import com.zenvatro.module_wallpaper.entity.WallpaperInfoEntity
import com.zenvatro.module_wallpaper.utils.CustomHorizontalDecoration
import com.zenvatro.module_wallpaper.utils.CustomVerticalDecoration
import com.zenvatro.module_wallpaper.utils.WallpaperModuleDataInitUtils
import com.ixmeren.libbasecoreui.listener.OnListClickListener

/**
 * 目录RecyclerAdapter
 */
fun RecyclerView.initWallpaperCategoryAdapter(onListClickListener: OnListClickListener<String>) : WallpaperDataAdapter {
    val layoutManager = LinearLayoutManager(context)
    this.layoutManager = layoutManager
    // Rows are backed by the shared categoryList instance.
    val mAdapter = WallpaperDataAdapter(context, WallpaperModuleDataInitUtils.categoryList)
    this.addItemDecoration(CustomVerticalDecoration(context, ConvertUtils.dp2px(20f).toFloat(), true))
    mAdapter.setOnListClickListener { p, e ->
        onListClickListener.itemClick(p, e)
    }
    this.adapter = mAdapter
    return mAdapter
}

/**
 * 壁纸列表RecyclerAdapter
 */
fun RecyclerView.initWallpaperListAdapter(data: MutableList<WallpaperInfoEntity>, onListClickListener: OnListClickListener<WallpaperInfoEntity>) : WallpaperListItemAdapter {
    val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    this.layoutManager = layoutManager

    val mAdapter = WallpaperListItemAdapter(context, data)
    val mDecoration = CustomHorizontalDecoration(context, ConvertUtils.dp2px(14f).toFloat(), ConvertUtils.dp2px(21f).toFloat(), true)
    // Recycled rows are rebound, so this runs again on the same nested RecyclerView; removing the
    // earlier decoration keeps a single 14/21 dp spacing decoration instead of adding one more on
    // each bind.
    if (this.getItemDecorationCount() > 0) {
        this.removeItemDecoration(this.getItemDecorationAt(0))
    }
    this.addItemDecoration(mDecoration)
    mAdapter.setOnListClickListener { position, wallpaper ->
        onListClickListener.itemClick(position, wallpaper)
    }

    this.adapter = mAdapter
    return mAdapter
}
