/*
 * Reloads media from position zero through the view model's repository, replaces the view model's
 * list with the result, and posts a copy as success.
 */
package app.click

import app.settings.AppSettings
import com.dorvetor.freedownloadvideo.ui.detailmedia.audio_video.VideoViewModel
import data.resource.ResourceData

class RefreshDataJob(
    private val viewModel: VideoViewModel
) {

    suspend fun refreshData() {
        viewModel.position = 0
        val position = viewModel.position
        val list = viewModel.mRepository.loadMedia(AppSettings.getLibraryFolder(), viewModel.delayMs, position)

        viewModel.mediaList.clear()
        viewModel.mediaList.addAll(list)
        // A copy, so later changes to mediaList don't alter what observers received.
        viewModel.mediaLiveData.postValue(ResourceData.success(ArrayList(viewModel.mediaList)))
    }
}
