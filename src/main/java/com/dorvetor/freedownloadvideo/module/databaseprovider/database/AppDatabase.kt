/*
 * A Room database holds eight entity tables at schema version 1, using list and date type
 * converters, and is shared through a single process-wide instance. init must run before
 * getInstance, or getInstance throws. All data access goes through the single DAO that getVideoDao
 * returns.
 */
package com.dorvetor.freedownloadvideo.module.databaseprovider.database

import app.download.db.AdEntity
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import bookmark2.BookmarkEntity
import app.download.db.AppDao
import app.download.db.DateConverter
import app.download.db.DownloadEntity
import app.download.db.FavoriteEntity
import app.download.db.HistoryEntity
import app.download.db.ListConverter
import app.download.db.MediaEntity
import app.hls.FileDownloadState
import app.hls.HlsDownloadItem

@Database(
    entities = [
        DownloadEntity::class,
        MediaEntity::class,
        HistoryEntity::class,
        HlsDownloadItem::class,
        FileDownloadState::class,
        AdEntity::class,
        BookmarkEntity::class,
        FavoriteEntity::class,
    ], version = 1
)
@TypeConverters(ListConverter::class, DateConverter::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getVideoDao(): AppDao

    companion object {
        /**
         * This field is public and mutable, so code outside the companion can also read or replace
         * the shared instance.
         */
        var INSTANCE: AppDatabase? = null

        fun init(context: Context) {
            if (INSTANCE == null) synchronized(AppDatabase::class) {
                // Building from applicationContext keeps the database from holding on to an
                // Activity; the data is stored in a database file named MyDB.
                INSTANCE = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "MyDB")
                    .build()
            }
        }

        fun getInstance(): AppDatabase {
            if (INSTANCE == null) throw RuntimeException("Please create AppDatabase INSTANCE in MyApplication!!")
            // The null check above runs outside the lock, so a missing init fails fast with the
            // RuntimeException instead of the !! error.
            return synchronized(AppDatabase::class) { INSTANCE!! }
        }
    }
}
