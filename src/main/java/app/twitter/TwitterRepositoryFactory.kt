package app.twitter

import app.progress.DownloadRepository
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import org.koin.core.scope.Scope as b_2
import org.koin.core.parameter.ParametersHolder as a_2

object TwitterRepositoryFactory : Function2<b_2, a_2, DownloadRepository> {
    override fun invoke(scope: b_2, parameters: a_2): DownloadRepository {
        // Ignores scope and parameters; each call builds a DownloadRepository on the app database.
        return DownloadRepository(AppDatabase.getInstance())
    }
}
