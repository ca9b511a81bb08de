package app.twitter

import app.repository.DownloadRepository
import ce.b_2
import zd.a_2

object TwitterRepositoryFactory : Function2<b_2, a_2, DownloadRepository> {
    override fun invoke(scope: b_2, parameters: a_2): DownloadRepository {
        // Ignores scope and parameters, so each call builds a new DownloadRepository.
        return DownloadRepository()
    }
}
