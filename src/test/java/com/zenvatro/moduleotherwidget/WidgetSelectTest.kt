/*
 * These tests drive WidgetSelectActivity. The size tabs swap the cover list between a grid for
 * small covers and a list for medium ones, each showing that size's covers. The fourth small cover
 * asks for activity recognition: a denial shows a warning toast, and a grant starts one activity
 * through the stubbed route and registers one step sensor listener. A tap after that starts
 * nothing more. The activity is built lazily, once per test, on first use.
 */
package com.zenvatro.moduleotherwidget

import android.Manifest.permission.ACTIVITY_RECOGNITION
import android.app.Activity
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.ixmeren.module_host.AppTest
import com.zenvatro.moduleotherwidget.ui.ClockListFragment
import com.zenvatro.moduleotherwidget.ui.WidgetSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor

class WidgetSelectTest : AppTest() {
    /**
     * JUnit makes a new test object for each test, so each test gets its own activity.
     */
    private val activity by lazy { Robolectric.buildActivity(WidgetSelectActivity::class.java).setup().get() }

    private fun tab(index: Int) = activity.binding.magicIndicator.navigator.getChildAt(index).performClick()

    /**
     * Waits until at least index + 1 covers are laid out before returning the one at index.
     */
    private fun cover(index: Int) = activity.binding.rvWidgetView.also { idleUntil { it.childCount > index } }.getChildAt(index)

    @Test
    fun sizeTabsSwitchGridAndListOfThatSizesCovers() {
        // The medium tab comes first, then the small one, so each switch really changes the layout
        // manager and covers.
        for ((index, firstCover) in listOf(1 to R.drawable.cover_medium_photo, 0 to R.drawable.cover_small_photo)) {
            tab(index)
            assertEquals(index == 0, activity.binding.rvWidgetView.layoutManager is GridLayoutManager)
            assertEquals(firstCover, shadowOf((cover(0) as ImageView).drawable).createdFromResId)
            // One decoration after each switch shows that switching does not stack decorations.
            assertEquals(1, activity.binding.rvWidgetView.itemDecorationCount)
        }
    }

    private fun answerStepsPermission(result: Int) {
        // Cover 3 on the small tab is the steps cover. Its tap must request only activity
        // recognition.
        cover(3).performClick()
        assertEquals(listOf(ACTIVITY_RECOGNITION), answerPermissions(activity, result))
    }

    @Test
    fun stepsCoverAsksForActivityRecognition() {
        // The steps page's route is stubbed, and the later check expects it to start a plain
        // Activity.
        stubRoute("/otherwidget/route/ACTIVITY_OTHER_WIDGET_BUSHU")
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        // Adding a step counter makes the device appear to have one, so the grant can lead to a
        // registered listener.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER))
        answerStepsPermission(PackageManager.PERMISSION_DENIED)
        assertEquals("拒绝权限有可能会造成步数无法计数的问题！", toast())
        // Leaving the small tab and coming back rebuilds its covers before the second request.
        tab(1)
        tab(0)
        Thread.sleep(600)
        answerStepsPermission(PackageManager.PERMISSION_GRANTED)
        assertEquals(Activity::class.java.name, nextStarted()?.component?.className)
        // Only one activity must be started by the grant.
        assertNull(nextStarted())
        // Exactly one listener must be registered with the sensor manager after the grant.
        assertEquals(1, sensors.listeners.size)
        cover(3).performClick()
        idle()
        // With the permission already granted, another tap must start nothing.
        assertNull(nextStarted())
    }

    @Test
    fun clockListFragmentShowsItsLayout() {
        val fragment = ClockListFragment()
        // commitNow runs the transaction at once, so the fragment's binding exists for the check
        // below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertTrue(fragment.binding.root.isShown)
    }
}
