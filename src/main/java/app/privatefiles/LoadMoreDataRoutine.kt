/*
 * Fetches the page of library records starting at currentPage, appends it to selectedMedias and
 * publishes the list. currentPage then advances by the number of items returned, and pendingLoad
 * is set.
 */
package app.privatefiles

import app.settings.AppSettings
import app.util.appendItems
import com.dorvetor.freedownloadvideo.ui.wraplibrary.chooseprivate.ChoosePrivateViewModel

suspend fun ChoosePrivateViewModel.loadMoreData() {
    val libraryFolder = AppSettings.libraryFolder()
    val videos = repository.loadFilesPage(libraryFolder, pageLimit, currentPage)
    currentPage += videos.size
    selectedMedias.appendItems(videos)
    publishMedias()
    pendingLoad = true
}
