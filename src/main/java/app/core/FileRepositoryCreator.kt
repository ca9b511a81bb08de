package app.core

import app.privatefiles.PrivateFileRepository
import org.koin.core.scope.Scope as b_2
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as a_2

internal class FileRepositoryCreator : Lambda<PrivateFileRepository>(2), (b_2, a_2) -> PrivateFileRepository {
    companion object {
        val instance = FileRepositoryCreator()
    }
    override fun invoke(factory: b_2, params: a_2): PrivateFileRepository {
        // Builds the repository over the AppDatabase resolved from factory, giving a new instance
        // on every call.
        return PrivateFileRepository(factory.get(AppDatabase::class, null, null) as AppDatabase)
    }
}
