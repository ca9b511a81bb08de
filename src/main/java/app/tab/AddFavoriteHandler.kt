package app.tab

import util.CoroutineLauncher

/**
 * Adds a new favorite from the name and url entered in the dialog.
 */
class AddFavoriteHandler(private val fragment: BrowserFragment) : Function2<String, String, Unit> {
    /**
     * Receives the dialog's name and url in that order and stores them as a new favorite.
     */
    override fun invoke(name: String, url: String) {
        CoroutineLauncher.launch { fragment.viewModel.addFavorite(url, name) }
    }
}
