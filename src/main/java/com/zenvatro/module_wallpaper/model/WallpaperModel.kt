/*
 * A BaseViewModel2 for the wallpaper screens, adding nothing of its own.
 */
package com.zenvatro.module_wallpaper.model

import com.ixmeren.libbasecoreui.viewmodel.BaseViewModel2

class WallpaperModel : BaseViewModel2()
