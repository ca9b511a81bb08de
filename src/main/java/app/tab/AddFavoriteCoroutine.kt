/*
 * Inserts a favorite entity with a random color, then posts FavoriteUpdatedEvent so subscribers
 * can refresh. The name value is the URL unless the URL is blank, in which case the title is used.
 */
package app.tab

import app.download.db.FavoriteEntity
import app.events.FavoriteUpdatedEvent
import com.dorvetor.freedownloadvideo.ui.tab.fragment_tab.FragmentTabViewModel
import org.greenrobot.eventbus.EventBus
import webview.ui.WebUtils

suspend fun FragmentTabViewModel.addFavorite(url: String, title: String) {
    val name = url.takeIf { it.isNotBlank() } ?: title
    val color = WebUtils.randomColor
    val item = FavoriteEntity(title, name, -1, false, color)
    repository.database.getVideoDao().insertTab(item)
    EventBus.getDefault().post(FavoriteUpdatedEvent())
}
