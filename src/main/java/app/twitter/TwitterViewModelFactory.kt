package app.twitter

import app.repository.DownloadRepository
import ce.b_2
import com.dorvetor.freedownloadvideo.ui.twitter.TwitterViewModel
import zd.a_2

object TwitterViewModelFactory : Function2<b_2, a_2, TwitterViewModel> {
    override fun invoke(scope: b_2, parameters: a_2): TwitterViewModel {
        // The repository is looked up from the scope by class alone, with no qualifier and no
        // parameters.
        return TwitterViewModel(scope.a(null, DownloadRepository::class, null))
    }
}
