/*
 * Koin factory definition producing a new TabHistoryLoader over the scope's AppDatabase, ignoring
 * passed parameters; TabShortViewModelCreator resolves this loader when it builds a
 * TabShortViewModel.
 */
package app.core

import app.tabs.TabHistoryLoader
import org.koin.core.scope.Scope as b_2
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as a_2

internal class RecentItemRepositoryCreator : Lambda<TabHistoryLoader>(2), (b_2, a_2) -> TabHistoryLoader {
    companion object {
        val instance = RecentItemRepositoryCreator()
    }
    override fun invoke(factory: b_2, params: a_2): TabHistoryLoader {
        return TabHistoryLoader(factory.get<AppDatabase>() as AppDatabase)
    }
}
