/*
 * Suspends to read the repository's filtered bookmarks, maps each to a FavoriteItem field by
 * field, and posts the list to tabList.
 */
package app.tab

import com.dorvetor.freedownloadvideo.ui.tab.fragment_tab.FragmentTabViewModel
import webview.ui.FavoriteItem

internal class LoadFavoritesCoroutine(private val viewModel: FragmentTabViewModel) {

    suspend operator fun invoke() {
        loadFavorites(viewModel)
    }

    private suspend fun loadFavorites(viewModel: FragmentTabViewModel) {
        // postValue lets a background coroutine publish; observers get the value on the main
        // thread.
        viewModel.tabList.postValue(viewModel.repository.getFilteredBookmarks().map {
            FavoriteItem(
                it.id,
                it.link,
                it.title,
                it.thumbnail,
                it.isDefault,
                it.color
            )
        })
    }
}
