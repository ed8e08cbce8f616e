/*
 * Holds one wallpaper record whose oss_file feeds the preview image loaders.
 */
package com.zenvatro.module_wallpaper.entity

data class WallpaperInfoEntity(val id: Int, val kind_fst : String, val kind_scd : String, val name : String, val oss_file : String)
