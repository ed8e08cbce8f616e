/*
 * Drives the home page inside MainActivity. The size tabs should switch the small fragment's
 * previews, and the clock button should open widget selection. A small fragment that has been
 * replaced must stop following the tab.
 */
package com.ixmeren.module_home

import android.view.View
import com.ixmeren.module_home.ui.SmallFragment
import com.ixmeren.module_host.AppTest
import com.ixmeren.module_host.MainActivity
import com.zenvatro.moduleotherwidget.ui.WidgetSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class HomePageTest : AppTest() {
    @Test
    fun sizeTabsSwitchPreviewsAndClockOpensWidgetSelection() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { main.supportFragmentManager.findFragmentByTag("f0") != null }
        val home = main.supportFragmentManager.findFragmentByTag("f0") as HomePageFragment
        val small = home.childFragmentManager.fragments.single() as SmallFragment
        // Tab 1 should show model1 and hide model2; tab 2 should do the reverse.
        for ((tab, shown) in listOf(1 to small.binding.model1, 2 to small.binding.model2)) {
            home.binding.tab.getTabAt(tab)!!.select()
            idleUntil { shown.visibility == View.VISIBLE }
            val hidden = if (shown == small.binding.model1) small.binding.model2 else small.binding.model1
            assertEquals(View.GONE, hidden.visibility)
        }
        small.binding.btClock.performClick()
        // The clock button starts WidgetSelectActivity directly.
        assertEquals(WidgetSelectActivity::class.java.name, nextStarted()?.component?.className)
        // A replaced fragment's views follow the type no longer.
        home.childFragmentManager.beginTransaction().replace(R.id.fragment, SmallFragment()).commitNow()
        home.binding.tab.getTabAt(1)!!.select()
        idle()
        // The last loop step left model1 GONE. If the old fragment still followed the tabs,
        // selecting tab 1 would have made it VISIBLE.
        assertEquals(View.GONE, small.binding.model1.visibility)
    }
}
