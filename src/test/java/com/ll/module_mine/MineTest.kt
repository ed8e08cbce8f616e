/*
 * These tests cover the mine page, reached through MainActivity's third tab, and the feedback and
 * about pages built on their own. They check that the cache size is shown and cleared, that the
 * personalised switch stores its state, and that rows start the right activities with their
 * extras. They also check that feedback needs text and that the about page shows its details and
 * copies the QQ number. Each test builds a fresh MainActivity through mine().
 */
package com.ll.module_mine

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import com.ixmeren.module_host.AppTest
import com.ixmeren.module_host.MainActivity
import com.ll.module_mine.aboutus.VersionActivity
import com.ll.module_mine.feedback.FeedBackActivity
import com.ll.module_mine.mine.MineFragment
import com.viterbi.basecore.VTBEventMgr
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.io.File

class MineTest : AppTest() {
    /**
     * The pager tags its fragments "f" plus the item id, so the third page is found under "f2".
     * Waiting until it is resumed gives its view time to fill in.
     */
    private fun mine(): MineFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNavigationView.selectedItemId = com.ixmeren.module_host.R.id.bottom3
        idleUntil { main.supportFragmentManager.findFragmentByTag("f2")?.isResumed == true }
        return main.supportFragmentManager.findFragmentByTag("f2") as MineFragment
    }

    @Test
    fun cacheSizeShownAndCleared() {
        // 300 × 1024 bytes is 307200 bytes, about 0.29 MiB, which the page is expected to show as
        // 0.3M.
        val file = File(app.cacheDir, "a.bin").apply { writeBytes(ByteArray(300 * 1024)) }
        val page = mine().binding
        idleUntil { page.cache.text == "0.3M" }
        page.qc.performClick()
        // The text, the toast and the file's deletion are compared as one list, so a failure shows
        // all three at once.
        assertEquals(listOf("0.0M", "清理成功!", false), listOf(page.cache.text, toast(), file.exists()))
    }

    @Test
    fun personalSwitchReflectsAndStoresSetting() {
        // The stored setting is forced off first. Otherwise it would read as on by default, and
        // the unchecked check below would not prove that the switch reads the stored value.
        VTBEventMgr.getInstance().statEventPersonalType(null, false)
        val page = mine().binding
        assertFalse(page.stGxh.isChecked)
        page.stGxh.performClick()
        // The one-argument overload reads back the value that the click stored.
        assertTrue(VTBEventMgr.getInstance().statEventPersonalType(null))
    }

    @Test
    fun rowsOpenPoliciesFeedbackAndAbout() {
        val page = mine().binding
        // Each policy row is paired with the type extra its intent must carry.
        for ((row, type) in listOf(page.ys to "privacy", page.xy to "agreement")) {
            row.performClick()
            val intent = nextStarted()!!
            assertEquals(UserPrivacyOrAgreementActivity::class.java.name, intent.component?.className)
            assertEquals(type, intent.getStringExtra("type"))
        }
        page.yj.performClick()
        assertEquals(FeedBackActivity::class.java.name, nextStarted()?.component?.className)
        page.gy.performClick()
        val about = nextStarted()!!
        assertEquals(VersionActivity::class.java.name, about.component?.className)
        // The about page is expected to receive the round launcher icon and an empty QQ extra.
        assertEquals(listOf(R.mipmap.aa_launch_round, ""), listOf(about.getIntExtra("resId", 0), about.getStringExtra("qq")))
    }

    @Test
    fun feedbackNeedsText() {
        val page = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get().binding
        page.tvCommit.performClick()
        assertEquals("亲，您还未写反馈", toast())
        page.etContent.setText("好用")
        page.tvCommit.performClick()
        assertEquals("反馈成功，感谢您的反馈", toast())
    }

    @Test
    fun aboutShowsNameVersionAndCopiesQq() {
        // Builds a fresh about page whose intent carries the given QQ number.
        fun about(qq: String) = Robolectric.buildActivity(VersionActivity::class.java,
            Intent().putExtra("resId", R.mipmap.aa_launch_round).putExtra("qq", qq)).setup().get().binding
        val page = about("")
        assertEquals(listOf("小组件壁纸", "版本号：1.0.0"), listOf(page.appName.text, page.appVersion.text).map { it.toString() })
        // An empty QQ number hides the contact row entirely.
        assertEquals(View.GONE, page.appQq.visibility)
        val withQq = about("12345")
        assertEquals("客服联系方式：12345", withQq.appQq.text.toString())
        withQq.appQq.performClick()
        // A tap on the contact row must leave the bare number, without its label, on the
        // clipboard.
        assertEquals("12345", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", toast())
    }
}
