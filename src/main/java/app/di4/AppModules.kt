package app.di4

import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
    // Registers AppDatabase as a single definition in the root scope.
    @JvmField
    val appModule: Module = module {
        // Resolution goes through AppDatabaseProvider, so the single instance comes from
        // AppDatabase.getInstance().
        single(definition = AppDatabaseProvider)
    }
}
