package com.ll.module_build.room.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A liked video, as the collected list shows it. */
@Entity
data class VideoDetail(@PrimaryKey val id: Int, val title: String, val cover: String)
