/*
 * Looks up a stored tab by pageId, sets its bookmark flag, stamps the current time and writes it
 * through insertTabHistory, then posts the pinned flag with a LinkEntry snapshot to firstTabState.
 * When no tab has that id, nothing is written or posted.
 */
package app.tab

import app.feed.LinkEntry
import com.dorvetor.freedownloadvideo.ui.tab.fragment_tab.FragmentTabViewModel

internal class UpdateHomePageCoroutine(
    private val viewModel: FragmentTabViewModel,
    private val pageId: Long,
    private val isFavorite: Boolean,
    private val isPinned: Boolean,
) {

    suspend operator fun invoke() {
        updateHomePage(viewModel)
    }

    private suspend fun updateHomePage(viewModel: FragmentTabViewModel) {
        viewModel.repository.database.getVideoDao().getTabById(pageId)?.apply {
            this.isBookmarked = this@UpdateHomePageCoroutine.isFavorite
        }?.let {
            // Set before the insert so the stored row and the posted LinkEntry carry the same
            // time.
            it.timestamp = System.currentTimeMillis()
            viewModel.repository.database.getVideoDao().insertTabHistory(it)
            viewModel.firstTabState.postValue(
                Pair(
                    isPinned,
                    LinkEntry(it.id, it.link, it.isBookmarked, it.title, it.timestamp)
                )
            )
        }
    }
}
