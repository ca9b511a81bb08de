package app.di4

import ce.b_2
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import zd.a_2

object AppDatabaseProvider : (b_2, a_2) -> AppDatabase {
    /**
     * Scope and parameters are ignored, so every call returns AppDatabase.getInstance().
     */
    override fun invoke(scope: b_2, parameters: a_2): AppDatabase {
        return AppDatabase.getInstance()
    }
}
