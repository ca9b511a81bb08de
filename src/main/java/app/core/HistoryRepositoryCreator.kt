/*
 * Koin factory definition producing a new MediaFileLoader over the scope's AppDatabase, ignoring
 * passed parameters; VideoViewModelCreator resolves this loader when it builds a VideoViewModel.
 */
package app.core

import app.click.MediaFileLoader
import org.koin.core.scope.Scope as b_2
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as a_2

internal class HistoryRepositoryCreator : Lambda<MediaFileLoader>(2), (b_2, a_2) -> MediaFileLoader {
    companion object {
        val instance = HistoryRepositoryCreator()
    }
    override fun invoke(factory: b_2, params: a_2): MediaFileLoader {
        return MediaFileLoader(factory.get<AppDatabase>() as AppDatabase)
    }
}
