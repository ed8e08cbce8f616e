/*
 * This class drives the wallpaper flow through the host. The second tab lists categories with
 * their counts, and tapping a tab scrolls the list. Tapping a row or a preview opens
 * WallpaperSettingActivity with a category and a position. The setting page then pages through
 * images, sets the wallpaper and downloads to the gallery. Failure paths use an extra category
 * whose one image the server cannot serve.
 */
package com.zenvatro.module_wallpaper

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixmeren.module_host.AppTest
import com.ixmeren.module_host.MainActivity
import com.ixmeren.module_host.R
import com.liulishuo.filedownloader.services.FileDownloadService
import com.zenvatro.module_wallpaper.entity.WallpaperInfoEntity
import com.zenvatro.module_wallpaper.ui.WallpaperCategoryFragment
import com.zenvatro.module_wallpaper.ui.WallpaperSettingActivity
import com.zenvatro.module_wallpaper.utils.WallpaperModuleDataInitUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Needs the wallpaper file server's stand-in on 127.0.0.1:8765 (see README). */
class WallpaperTest : AppTest() {
    @Test
    fun pageListsCategoriesAndOpensSettingAtTappedPreview() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNavigationView.selectedItemId = R.id.bottom2
        idleUntil { "共3张" in texts(main.window.decorView) }
        // The second pager page carries the tag "f1".
        val page = (main.supportFragmentManager.findFragmentByTag("f1") as WallpaperCategoryFragment).binding
        // Texts alternate between category name and count: 风景 has 3 entries and 动物 has 2.
        assertEquals(listOf("风景", "共3张", "动物", "共2张"), texts(page.rvWallpaperView).take(4))
        // The third tab scrolls the list to the 城市 row at position 2. Waiting until it is fully
        // visible ensures its view holder exists.
        page.magicIndicator.navigator.getChildAt(2).performClick()
        idleUntil { (page.rvWallpaperView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() == 2 }
        val row = page.rvWallpaperView.findViewHolderForAdapterPosition(2)!!.itemView
        row.performClick()
        // Tapping a whole row opens its category at the first image, position 0.
        assertEquals(listOf("城市", 0), opened())
        // This is the preview list inside row 1, the 动物 row. Tapping its second preview gives
        // position 1.
        val previews = page.rvWallpaperView.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.rvWallpaperItemView)
        previews.getChildAt(1).performClick()
        assertEquals(listOf("动物", 1), opened())
    }

    /**
     * Checks the target activity, then returns the category and position. A position of -1 means
     * the extra was missing.
     */
    private fun opened() = nextStarted()!!.let {
        assertEquals(WallpaperSettingActivity::class.java.name, it.component?.className)
        listOf(it.getStringExtra("category"), it.getIntExtra("position", -1))
    }

    private fun setting(category: String, position: Int) = Robolectric.buildActivity(
        WallpaperSettingActivity::class.java, Intent().putExtra("category", category).putExtra("position", position)
    ).setup().get()

    /** A category whose image the server doesn't have, once this test's app has read bizhi.json. */
    private fun unreachable(): String {
        // The map is changed only after loading has filled the category list.
        idleUntil { WallpaperModuleDataInitUtils.categoryList.isNotEmpty() }
        Thread.sleep(300)
        // Only the image URL matters for the failure paths. The other fields are blank or zero.
        WallpaperModuleDataInitUtils.wallpaperCategoryMap += "无" to mutableListOf(WallpaperInfoEntity(0, "", "无", "", "http://127.0.0.1:8765/none.png"))
        return "无"
    }

    @Test
    fun settingPagesAndSetsWallpaper() {
        // The counter shows position plus one over the category's size, so position 1 in 风景 reads
        // 2/3.
        val activity = setting("风景", 1)
        assertEquals("风景", activity.binding.myActionBar.title)
        assertEquals("2/3", activity.binding.tvPosition.text.toString())
        // Moving the pager to its last page must update the counter to 3/3.
        activity.binding.wallpaperViewPager.currentItem = 2
        idleUntil { activity.binding.tvPosition.text.toString() == "3/3" }
        activity.binding.btnSetWallpaper.performClick()
        idleUntil { toast() == "壁纸设置成功！" }
        // The system wallpaper file is present only once a wallpaper has been set.
        assertNotNull(WallpaperManager.getInstance(activity).getWallpaperFile(WallpaperManager.FLAG_SYSTEM))
        // The unreachable category's image cannot be fetched, so setting the wallpaper must report
        // failure.
        setting(unreachable(), 0).binding.btnSetWallpaper.performClick()
        idleUntil { toast() == "壁纸设置失败！" }
    }

    @Test
    fun downloadIconSavesImageToGallery() {
        // The host's part: binding FileDownloader's service, which Robolectric doesn't do itself.
        val service = Robolectric.buildService(FileDownloadService.SeparateProcessService::class.java).create().get()
        // bindService calls for this component are answered with the service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, service.javaClass), service.onBind(Intent()))
        download(setting("风景", 0))
        idleUntil { toast() == "下载完成，已保存到相册！" }
        // single() demands exactly one media insert. Its values must mark a JPEG stored under
        // DCIM.
        val insert = shadowOf(app.contentResolver).insertStatements.single().contentValues
        assertEquals(listOf("image/jpeg", "DCIM"), listOf(insert.getAsString("mime_type"), insert.getAsString("relative_path")))
        // Downloading the missing image must end in the failure toast.
        download(setting(unreachable(), 0))
        idleUntil { toast() == "下载失败！" }
    }

    private fun download(activity: WallpaperSettingActivity) {
        val actionBar = activity.binding.myActionBar
        // The download icon is the action bar's last child view.
        actionBar.getChildAt(actionBar.childCount - 1).performClick()
    }
}
