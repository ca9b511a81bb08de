/*
 * Builds a favorite for the given id and URL with a random colour, stores it through insertTab,
 * and only after that insert returns posts a FavoriteUpdatedEvent on the default EventBus so
 * subscribers can reload.
 */
package app.tab

import app.download.db.FavoriteEntity
import app.events.FavoriteUpdatedEvent
import com.dorvetor.freedownloadvideo.ui.tab.fragment_tab.FragmentTabViewModel
import webview.ui.WebUtils

internal class UpdateFavoriteCoroutine(
    private val title: String, private val url: String,
    private val favoriteId: Long,
    private val viewModel: FragmentTabViewModel,
) {
    suspend operator fun invoke() {
        // A whitespace-only title such as "  " becomes null, so the URL is stored as the title
        // instead.
        val finalTitle = if (title.isBlank()) null else title
        val color = WebUtils.randomColor
        val favorite = FavoriteEntity(
            favoriteId, url,
            finalTitle ?: url,
            -1,
            false,
            color
        )

        viewModel.repository.database.getVideoDao().insertTab(favorite)
        org.greenrobot.eventbus.EventBus.getDefault().post(FavoriteUpdatedEvent())
    }
}
