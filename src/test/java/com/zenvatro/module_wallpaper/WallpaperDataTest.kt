/*
 * These tests check wallpaper data helpers. Categories should be listed in the order they first
 * appear, with each category's entries kept in order. CacheUtils.saveBitmap should name its file
 * by position and return an empty string when the write fails. NumsUtils.formatTwoDecimal should
 * round to two places.
 */
package com.zenvatro.module_wallpaper

import android.graphics.Bitmap
import com.ixmeren.libbasecoreui.utils.NumsUtils
import com.ixmeren.module_host.AppTest
import com.zenvatro.module_wallpaper.utils.CacheUtils
import com.zenvatro.module_wallpaper.utils.WallpaperModuleDataInitUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class WallpaperDataTest : AppTest() {
    @Test
    fun categoriesKeepFirstAppearanceOrderAndEntriesTheirOrder() {
        // The wallpaper data loads asynchronously, so the test waits until categories exist.
        idleUntil { WallpaperModuleDataInitUtils.categoryList.isNotEmpty() }
        assertEquals(listOf("风景", "动物", "城市"), WallpaperModuleDataInitUtils.categoryList)
        assertEquals(listOf("湖", "山", "天"), WallpaperModuleDataInitUtils.wallpaperCategoryMap["风景"]!!.map { it.name })
    }

    @Test
    fun saveBitmapNamesFileByPositionAndGivesEmptyOnFailure() {
        val path = CacheUtils.saveBitmap(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), 3)
        // Position 3 gives download/pdf3.png inside the app's cache folder.
        assertEquals(File(app.cacheDir, "download/pdf3.png").path, path)
        assertTrue(File(path).length() > 0)
        // Pointing the cache path at a folder that cannot be written makes the save fail, and an
        // empty path is returned.
        CacheUtils.imgCachePath = "/nonexistent/"
        assertEquals("", CacheUtils.saveBitmap(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), 3))
    }

    @Test
    fun downloadProgressRoundsToTwoDecimals() {
        // 512 / 2048 is exactly 0.25. The zero tolerance demands an exact result.
        assertEquals(0.25, NumsUtils.formatTwoDecimal(512.0 / 2048), 0.0)
        // 1 / 3 is 0.333…, which must come back as exactly 0.33.
        assertEquals(0.33, NumsUtils.formatTwoDecimal(1.0 / 3), 0.0)
    }
}
