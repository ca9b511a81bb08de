/*
 * Reloads the list from the start. currentPage is reset to 0 before the fetch, selectedMedias is
 * replaced by the result and published, and pendingLoad is set again.
 */
package app.privatefiles

import app.settings.AppSettings
import com.dorvetor.freedownloadvideo.ui.wraplibrary.chooseprivate.ChoosePrivateViewModel

suspend fun ChoosePrivateViewModel.refreshData() {
    currentPage = 0
    val libraryFolder = AppSettings.libraryFolder()
    val medias = repository.loadFilesPage(libraryFolder, pageLimit, currentPage)
    // The next page starts after the items loaded here.
    currentPage = medias.size
    selectedMedias.clear()
    selectedMedias.addAll(medias)
    publishMedias()
    pendingLoad = true
}
