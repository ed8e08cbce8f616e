/*
 * Holds one shared Room database of VideoDetail rows in "video.db", built lazily from the
 * application context on the first getInstance call; callers reach the tables through dao().
 */
package com.ll.module_build.room.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ll.module_build.room.dao.VideoDao
import com.ixmeren.libbasecoreui.BaseApplication

@Database(entities = [VideoDetail::class], version = 1)
abstract class VideoDataBase : RoomDatabase() {

    abstract fun dao():VideoDao

    companion object{
        @Volatile
        private var instance:VideoDataBase? = null
        /**
         * Double-checked locking: the volatile read skips the lock once built, and the second null
         * check inside synchronized stops two racing threads from each building a database.
         */
        fun getInstance(): VideoDataBase {
            return instance?: synchronized(this){
                instance?: Room.databaseBuilder(BaseApplication.getApplication(), VideoDataBase::class.java,"video.db")
                    .allowMainThreadQueries()
                    .build().apply { instance= this }
            }
        }
    }
}
