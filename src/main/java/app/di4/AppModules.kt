package app.di4

import a0.p_2
import com.google.android.gms.internal.measurement.n6_2
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase

object AppModules {
    // Registers AppDatabase as a single definition in the root scope.
    @JvmField
    val appModule: yd.a_2 = p_2.e {
        val options = a(false)
        // Resolution goes through AppDatabaseProvider, so the single instance comes from
        // AppDatabase.getInstance().
        val definition = vd.a_2(
            a, AppDatabase::class, null, AppDatabaseProvider, vd.c_2.Single, emptyList(), options
        )
        n6_2.a(c, definition)
    }
}
