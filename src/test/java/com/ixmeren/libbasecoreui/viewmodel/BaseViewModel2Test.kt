/*
 * Checks BaseViewModel2 under Robolectric: countdown and elapsed-time posts, stopping on cancel
 * and on clearing, permission checks, and the token-error logout. The model's work runs off the
 * main thread, so tests wait with idleUntil and then sleep past a tick to prove nothing more
 * arrives. The test class subscribes to EventBus only around the call that posts.
 */
package com.ixmeren.libbasecoreui.viewmodel

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.pm.PackageManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.blankj.utilcode.util.SPUtils
import com.ixmeren.lib_data.constants.EventBusConstants
import com.ixmeren.lib_data.entity.eventbus.EventEntity
import com.ixmeren.libbasecoreui.user.UserInfoUtils
import com.ixmeren.module_host.AppTest
import com.ll.module_mine.feedback.FeedBackActivity
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class BaseViewModel2Test : AppTest() {
    /**
     * Exposes handlerTokenError to the tests through tokenError.
     */
    class Model : BaseViewModel2() {
        fun tokenError() = handlerTokenError()
    }

    /**
     * JUnit builds a new test instance per test, so each test gets a fresh model and event list.
     */
    private val model = Model()
    private val events = mutableListOf<EventEntity>()

    @Subscribe
    fun onEvent(event: EventEntity) {
        events += event
    }

    @Test
    fun countDownPostsRemainingMillis() {
        val posted = mutableListOf<Int>()
        // observeForever needs no lifecycle owner, so every post is recorded.
        model.countDownTime.observeForever { posted += it }
        model.startCountDownTime(3)
        idleUntil { posted.size == 3 }
        // A 3-second countdown posts the remaining time each second: 3000, 2000, then 1000.
        assertEquals(listOf(3000, 2000, 1000), posted)
    }

    @Test
    fun timerPostsElapsedMillisUntilCancelled() {
        val posted = mutableListOf<Long>()
        model.timeData.observeForever { posted += it }
        model.startTime()
        idleUntil { posted.size == 2 }
        model.cancelTime()
        // The sleep is longer than one 1000 ms tick, so a timer still running would have posted a
        // third value.
        Thread.sleep(1200)
        idle()
        assertEquals(listOf(0L, 1000L), posted)
    }

    @Test
    fun clearingStopsTimersAndCoroutines() {
        val store = ViewModelStore()
        // The model has a ViewModelStore of its own, so clear() runs its onCleared, as a destroyed
        // owner would.
        val model = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory()).get(Model::class.java)
        val counted = mutableListOf<Int>()
        val timed = mutableListOf<Long>()
        model.countDownTime.observeForever { counted += it }
        model.timeData.observeForever { timed += it }
        model.startCountDownTime(3)
        model.startTime()
        // awaitCancellation never returns on its own, so the job ends cancelled only if clearing
        // cancels the model's scope.
        val job = model.launch { awaitCancellation() }
        // Waits for the first post of each: 3000 from the countdown and 0 from the timer.
        idleUntil { counted.size + timed.size == 2 }
        store.clear()
        Thread.sleep(1200)
        idle()
        assertEquals(listOf(3000), counted)
        assertEquals(listOf(0L), timed)
        assertTrue(job.isCancelled)
    }

    @Test
    fun checkPermissionPostsGrantOrRefusal() {
        // A real, set-up activity is needed to make the permission request.
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        val posted = mutableListOf<Boolean>()
        model.permissionCheckData.observeForever { posted += it }
        model.checkPermission(activity, CAMERA)
        // A refusal posts false and shows the refusal toast.
        answerPermissions(activity, PackageManager.PERMISSION_DENIED)
        assertEquals("权限已被拒绝！", toast())
        model.checkPermission(activity, CAMERA)
        answerPermissions(activity, PackageManager.PERMISSION_GRANTED)
        // The grant above also granted the permission to the app, so this third check posts true
        // without asking again.
        model.checkPermission(activity, CAMERA)
        idle()
        assertEquals(listOf(false, true, true), posted)
    }

    @Test
    fun tokenErrorLogsOut() {
        SPUtils.getInstance().put(UserInfoUtils.TOKEN, "token")
        // Routes the login path to a plain Activity, so the navigation gives an intent with a
        // component.
        stubRoute("/usermodule/route/USER_LOGIN")
        // Collects EventEntity posts through onEvent, only while the token error is handled.
        EventBus.getDefault().register(this)
        model.tokenError()
        idle()
        EventBus.getDefault().unregister(this)
        // Status 1002 means the loading dialog is hidden.
        assertEquals(1002, model.loadingViewData.value!!.status)
        assertFalse(UserInfoUtils.getInstance().isLogin)
        assertEquals(listOf(EventBusConstants.LOGIN_OUT), events.map { it.code })
        assertEquals(Activity::class.java.name, nextStarted()?.component?.className)
        // Any posted value finishes observing screens; here the value is 0.
        assertEquals(0, model.finishActivityData.value)
    }
}
