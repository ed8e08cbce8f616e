/*
 * Each bottom navigation tab of MainActivity is selected in turn. The test waits until that page's
 * marker text appears and the pager has stopped scrolling, then checks the checked menu item and
 * the status bar colour, and saves a PNG of the window. Native graphics mode makes drawing the
 * window produce real pixels, so the screenshots show the page as rendered.
 */
package com.ixmeren.module_host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start: MainActivity opens on the home page; the bottom navigation switches pages. Also the README's start command. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest : AppTest() {
    @Test
    fun startsOnHomeAndSwitchesPages() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.binding.bottomNavigationView
        val pages = listOf(R.id.bottom1 to "小号", R.id.bottom2 to "共3张", R.id.bottom3 to "清除缓存")
        for ((page, item) in pages.withIndex()) {
            nav.selectedItemId = item.first
            // A scroll state of 0 is idle, so the checks below run only after the page switch has
            // settled.
            idleUntil { item.second in texts(activity.window.decorView) && activity.binding.viewPager.scrollState == 0 }
            assertTrue(nav.menu.getItem(page).isChecked)
            // Only the third page, at index 2, expects a transparent status bar. The other two
            // expect the light grey #F6F7F9.
            assertEquals(if (page == 2) Color.TRANSPARENT else Color.parseColor("#F6F7F9"), activity.window.statusBarColor)
            screenshot(activity, "page$page")
        }
    }

    private fun screenshot(activity: MainActivity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory, one file per page, for example
        // target/page0.png, at full PNG quality.
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("$name: " + texts(view).joinToString(" | "))
    }
}
