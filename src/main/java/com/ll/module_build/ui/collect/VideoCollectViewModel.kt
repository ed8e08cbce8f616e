/*
 * Holds the database's liked-video list as LiveData for observers.
 */
package com.ll.module_build.ui.collect

import androidx.lifecycle.ViewModel
import com.ll.module_build.room.database.VideoDataBase

class VideoCollectViewModel : ViewModel() {
    val likeList = VideoDataBase.getInstance().dao().likeList()
}
