/*
 * Handles the four menu options for one favorite: opening its link in two modes that differ in the
 * last openLink flag, editing it in AddFavoriteDialog, and deleting it through the view model in a
 * coroutine.
 */
package app.tab

import app.util.CoroutineLauncher
import webview.ui.FavoriteItem

/**
 * Menu actions for a bookmark item.
 */
class BookmarkItemActions(private val fragment: BrowserFragment, private val item: FavoriteItem): MenuPopupWindow.MenuPopupListener {

    override fun onFirstOption() {
        fragment.getParentTabFragment()?.openLink(item.link, null, false, false)
    }

    override fun onSecondOption() {
        val dialog = AddFavoriteDialog(item.title, item.link, fragment.requireContext())
        dialog.onCancelCallback = null
        // The dialog passes the name and then the URL; updateFavorite receives them together with
        // the item's id, so the existing entry is updated.
        dialog.onConfirmCallback = EditFavoriteAction(fragment, item)
        dialog.show()
    }

    class EditFavoriteAction(private val fragment: BrowserFragment, private val item: FavoriteItem) : Function2<String, String, Unit> {
        override fun invoke(name: String, url: String) {
            fragment.viewModel.updateFavorite(name, url, item.id)
        }
    }

    override fun onThirdOption() {
        CoroutineLauncher.launch { fragment.viewModel.deleteFavorite(item) }
    }

    override fun onFourthOption() {
        // Same call as the first option except that the last flag is true.
        fragment.getParentTabFragment()?.openLink(item.link, null, false, true)
    }
}
