/*
 * Each class adapts one ChoosePrivateViewModel suspend call to the suspend (CoroutineScope) ->
 * Unit shape, capturing its arguments when it is built; invoke ignores the scope it receives and
 * only forwards the call.
 */
package app.privatefiles

import app.events.EventRecord
import app.media.MediaLibraryItem
import com.dorvetor.freedownloadvideo.ui.wraplibrary.chooseprivate.ChoosePrivateViewModel
import kotlinx.coroutines.CoroutineScope

/** The chooser's work as tasks for CoroutineLauncher.launch, each running its routine. */
class RefreshDataRoutine(private val viewModel: ChoosePrivateViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.refreshData()
}

class LoadMoreDataRoutine(private val viewModel: ChoosePrivateViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadMoreData()
}

/**
 * The event is fixed when the task is built, not when it runs.
 */
class UpdateDataRoutine(private val viewModel: ChoosePrivateViewModel, private val event: EventRecord) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateData(event)
}

/**
 * The same list object the caller passed is what the view model receives.
 */
class AddPrivateFileRoutine(private val medias: List<MediaLibraryItem>, private val viewModel: ChoosePrivateViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.addPrivateFile(medias)
}
