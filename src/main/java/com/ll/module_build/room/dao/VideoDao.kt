/*
 * Room access to the stored liked videos. likeList emits every row again whenever the table
 * changes.
 */
package com.ll.module_build.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.ll.module_build.room.database.VideoDetail

@Dao
interface VideoDao {
    @Query("SELECT * FROM VideoDetail")
    fun likeList(): LiveData<List<VideoDetail>>
}
