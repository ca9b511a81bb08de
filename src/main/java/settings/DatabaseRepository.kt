/*
 * Holds the app database so settings actions can reach its DAOs.
 */
package settings

import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import app.base.BaseRepository

class DatabaseRepository(
    val mAppDatabase: AppDatabase,
) : BaseRepository()
