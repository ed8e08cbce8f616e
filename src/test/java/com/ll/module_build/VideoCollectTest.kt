/*
 * The collect page is opened on an emptied Room database, and the test waits for its view model to
 * deliver the first like list. It then writes two rows straight into VideoDetail and expects the
 * list to grow to two items without reopening the page. Finally, the back button must finish the
 * activity.
 */
package com.ll.module_build

import androidx.lifecycle.ViewModelProvider
import com.ixmeren.module_host.AppTest
import com.ll.module_build.room.database.VideoDataBase
import com.ll.module_build.ui.collect.VideoCollectActivity
import com.ll.module_build.ui.collect.VideoCollectViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class VideoCollectTest : AppTest() {
    @Test
    fun listsLikedVideosAndBackFinishes() {
        // The database comes from a shared getInstance, so clearing it keeps earlier rows from
        // changing the counts below.
        val db = VideoDataBase.getInstance().apply { clearAllTables() }
        val activity = Robolectric.buildActivity(VideoCollectActivity::class.java).setup().get()
        // likeList stays null until the first load arrives. Waiting for it makes the empty-count
        // check meaningful.
        idleUntil { ViewModelProvider(activity)[VideoCollectViewModel::class.java].likeList.value != null }
        assertEquals(0, activity.binding.videoList.adapter!!.itemCount)
        db.runInTransaction {
            for (id in 1..2) {
                // Raw SQL goes through Room's own open helper, so Room's change tracking still
                // sees the insert and the page's list can update.
                db.openHelper.writableDatabase.execSQL("INSERT INTO VideoDetail (id, title, cover) VALUES (?, ?, ?)", arrayOf(id, "视频$id", ""))
            }
        }
        idleUntil { activity.binding.videoList.childCount == 2 }
        activity.binding.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
