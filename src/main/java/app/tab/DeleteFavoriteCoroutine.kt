/*
 * Removes a favorite by rebuilding a FavoriteEntity from every field of the given FavoriteItem and
 * passing it to the DAO's delete call. It then posts FavoriteUpdatedEvent so subscribers can
 * refresh.
 */
package app.tab

import app.download.db.FavoriteEntity
import app.events.FavoriteUpdatedEvent
import com.dorvetor.freedownloadvideo.ui.tab.fragment_tab.FragmentTabViewModel
import org.greenrobot.eventbus.EventBus
import webview.ui.FavoriteItem

suspend fun FragmentTabViewModel.deleteFavorite(favoriteItem: FavoriteItem) {
    val item = FavoriteEntity(
        favoriteItem.id,
        favoriteItem.link,
        favoriteItem.title,
        favoriteItem.thumbnail,
        favoriteItem.isDefault,
        favoriteItem.color
    )
    repository.database.getVideoDao().deleteTabItem(item)
    EventBus.getDefault().post(FavoriteUpdatedEvent())
}
