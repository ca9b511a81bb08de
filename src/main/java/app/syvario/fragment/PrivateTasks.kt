package app.syvario.fragment

import app.events.EventRecord
import app.feedback.APIService
import app.media.MediaLibraryItem
import app.settings.AppSettings
import app.settings.LanguagePreferences
import app.util.toDownloadItem
import com.dorvetor.freedownloadvideo.ui.wraplibrary.privatelibrary.PrivateLibraryViewModel
import data.resource.ResourceData
import data.resource.StateType
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import java.io.File

/** Deletes the selected private files and their rows, then reloads the list. */
class AddMediaItemsTask(
    private val items: ArrayList<MediaLibraryItem>,
    private val viewModel: PrivateLibraryViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        items.forEach { deletePrivateMedia(it, viewModel) }
        viewModel.refresh()
    }
}

/** Deletes one private file and its row, then reloads the list. */
class DeleteMediaTask(
    private val item: MediaLibraryItem,
    private val viewModel: PrivateLibraryViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        deletePrivateMedia(item, viewModel)
        viewModel.refresh()
    }
}

private suspend fun deletePrivateMedia(item: MediaLibraryItem, viewModel: PrivateLibraryViewModel) {
    if (item.adsItem) return
    File(item.path).delete()
    viewModel.repository.database.getVideoDao().deleteMediaByPath(item.path)
}

/**
 * Unlocks the files: each gets its extension back and its row leaves the private library;
 * EventRecord(UNLOCK_PRIVATE) tells the public library, and the private list reloads.
 */
class AddToLibraryTask(
    private val items: ArrayList<MediaLibraryItem>,
    private val viewModel: PrivateLibraryViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        items.filter { !it.adsItem }.forEach { item ->
            val file = File(item.path)
            val target = if (file.name.endsWith(item.fileExtension)) file else File(file.parent, file.name + item.fileExtension)
            if (file.exists() && file != target && !file.renameTo(target)) return@forEach
            // The chooser names a private file with its extension: the public name goes without it.
            viewModel.repository.database.getVideoDao().insertRecord(item.toDownloadItem(target.path, item.fileName.removeSuffix(item.fileExtension), false))
            EventBus.getDefault().post(EventRecord(item.mediaId, EventRecord.EventType.UNLOCK_PRIVATE))
        }
        viewModel.refresh()
    }
}

/** Forgot PIN: asks the server to send the PIN to the stored e-mail; statusLiveData tells how it went. */
class LoadLibraryTask(private val viewModel: PrivateLibraryViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.statusLiveData.postValue(ResourceData(StateType.STATE_LOADING, null, null, null))
        try {
            APIService.create().sendPin(AppSettings.userId(), AppSettings.getEmail()).close()
            viewModel.statusLiveData.postValue(ResourceData.success(true))
        } catch (e: Exception) {
            viewModel.statusLiveData.postValue(ResourceData.errorNoData(e.message))
        }
    }
}

/**
 * Keeps the recovery e-mail here and sends the PIN with it to the server; the e-mail counts as
 * registered ("KEY_IS_REGISTER_EMAIL") once the server took it.
 */
class UpdatePinTask(
    private val userId: String,
    private val email: String,
    private val pin: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val preferences = LanguagePreferences.getInstance()
        preferences.put(email, "key_email")
        preferences.put(false, "KEY_IS_REGISTER_EMAIL")
        try {
            APIService.create().savePin(userId, email, pin).close()
            preferences.put(true, "KEY_IS_REGISTER_EMAIL")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
