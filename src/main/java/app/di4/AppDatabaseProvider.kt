/*
 * Koin definition function that builds AppDatabase from its own getInstance, ignoring the scope
 * and parameters Koin passes.
 */
package app.di4

import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as b_2

object AppDatabaseProvider : (b_2, a_2) -> AppDatabase {
    override fun invoke(scope: b_2, parameters: a_2): AppDatabase {
        return AppDatabase.getInstance()
    }
}
