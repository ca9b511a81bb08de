/*
 * Counts all bookmark items in the repository, not the filtered set used for favorites, and posts
 * that count to tabIndex.
 */
package app.tab

import com.dorvetor.freedownloadvideo.ui.tab.fragment_tab.FragmentTabViewModel

internal class LoadTabCountCoroutine(private val viewModel: FragmentTabViewModel) {

    suspend operator fun invoke() {
        loadTabCount(viewModel)
    }

    private suspend fun loadTabCount(viewModel: FragmentTabViewModel) {
        viewModel.tabIndex.postValue(viewModel.repository.getBookmarkItems().size)
    }
}
