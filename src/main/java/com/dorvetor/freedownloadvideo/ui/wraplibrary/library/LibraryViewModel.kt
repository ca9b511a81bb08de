/*
 * Keeps the library's media list in memory and publishes it to the UI through live data. Pages are
 * loaded from the repository on coroutines: refreshData replaces the list, and loadMore appends to
 * it, guarded by the loaded flag. Every change ends by posting a copy of the list, with a
 * placeholder item inserted when the remote config enables it. addPrivateFile renames items,
 * records them as private and drops them from the list. Update, rename and delete are handed to
 * task objects that receive this view model.
 */
package com.dorvetor.freedownloadvideo.ui.wraplibrary.library

import android.media.MediaExtractor
import android.media.MediaFormat
import com.dorvetor.freedownloadvideo.ConfigManager
import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel
import app.util.toDownloadItem
import app.events.EventRecord
import library.DeleteTask
import library.LibraryUpdateTask
import library.RenameTask
import livedata.ConvertStateLiveData
import livedata.MutableLiveData2
import app.media.MediaLibraryItem
import app.media.MediaType2
import library.MediaRepository
import data.resource.ResourceData
import settings.AppSettings
import app.download.state.ConvertTask
import app.util.CoroutineLauncher
import app.util.JsonUtils
import java.io.File
import java.security.InvalidParameterException
import kotlin.math.min

class LibraryViewModel(private val mRepository: MediaRepository) : BaseViewModel() {

    // Event live data carrying a MediaType2
    val eventLiveData = MutableLiveData2<MediaType2>()

    // Live data of the file list in library
    val mediaListLiveData = MutableLiveData2<ResourceData<List<MediaLibraryItem>>>()

    // Live data of operation results
    val resultLiveData = ConvertStateLiveData<ResourceData<ConvertTask>>()

    // Live data of messages
    val messageLiveData = MutableLiveData2<ResourceData<String>>()

    // Folder settings loaded from AppSettings
    var folderSettings = AppSettings.loadFolderSettings()

    companion object {

        // Posts a copy of the media list, with the placeholder item inserted when the remote config enables it
        fun insertPlaceholder(viewModel: LibraryViewModel) {
            // The copy is posted so that observers never hold the mutable mediaList that later
            // loads change.
            val newMediaList = ArrayList(viewModel.mediaList)
            if (ConfigManager.getConfigRemote().isRemoteEnabled) {
                // The index is clamped: with an empty list the placeholder goes at 0, and with
                // five items it goes at 1.
                newMediaList.add(
                        min(viewModel.insertIndex, viewModel.mediaList.size),
                        viewModel.placeholderMedia
                )
            }

            viewModel.mediaListLiveData.postValue(ResourceData.success(newMediaList))
        }

        // Returns the format of the first track whose MIME type starts with "audio/" and selects
        // that track on the extractor. If no track matches, it throws.
        fun selectAudioTrack(viewModel: LibraryViewModel, extractor: MediaExtractor): MediaFormat {
            val trackCount = extractor.trackCount
            // Select the first audio track.
            for (i in 0 until trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME)
                if (mime?.startsWith("audio/") == true) {
                    extractor.selectTrack(i)
                    return format
                }
            }

            throw InvalidParameterException("File contains no audio track")
        }

        // Appends an increasing index until no file with the sanitized name exists next to the original
        fun uniqueFileName(baseName: String, originalFile: MediaLibraryItem, index: Int): String {
            // Index 0 gives the bare base name, and index 2 gives "base_2".
            val fileName = baseName + if (index > 0) "_$index" else ""
            val originalLocation = File(originalFile.path)
            val fixedFileName = fileName
                    .replace("[\\\\/:*?\"<>|.]".toRegex(), "_")
                    .run {
                        val extension = originalFile.fileExtension
                        JsonUtils.limitLength(this, extension) + extension
                    }

            val newFile = File(originalLocation.parent!! + File.separator + fixedFileName)
            // Recurses with the next index until no file with that name exists in the original's
            // folder.
            return if (newFile.exists()) uniqueFileName(baseName, originalFile, index + 1) else fileName
        }
    }

    var refreshing: Boolean = false
    var loaded: Boolean = false
    /**
     * Offset passed to loadPage. It grows by pageSize only when a non-empty page comes back.
     */
    var page: Int = 0

    fun addPrivateFile(medias: List<MediaLibraryItem>) {
        CoroutineLauncher.launch {
            medias.forEach { media ->
                if (media != placeholderMedia) {
                    val oldFile = File(media.path)
                    val newName = JsonUtils.limitLength(media.fileName, media.fileExtension)
                    val to = File(oldFile.parent!! + File.separator + newName)
                    // The rename runs only if the file exists, but the stored paths are updated
                    // either way, unless the rename fails.
                    if (oldFile.exists() && !oldFile.renameTo(to)) return@forEach
                    // Records the item as private under the new path and name.
                    mRepository.database.getVideoDao().insertRecord(media.toDownloadItem(to.absolutePath, newName, true))
                    // Removed from the in-memory list so that the republished list no longer shows
                    // it.
                    mediaList.remove(media)
                }
            }
            // The list is posted once, after every item has been processed.
            insertPlaceholder(viewModel = this@LibraryViewModel)
        }
    }

    val mediaList = ArrayList<MediaLibraryItem>()

    private val pageSize = 1000

    private val placeholderMedia = MediaLibraryItem.createEmpty()

    /**
     * Position of the placeholder in the posted list, clamped to the list size.
     */
    private val insertIndex = 1

    fun refreshData() {
        // Cleared before the launch so that loadMore is ignored while the refresh runs.
        loaded = false
        CoroutineLauncher.launch {
            page = 0
            val folderSettings = AppSettings.loadFolderSettings()
            val mediaList = mRepository.loadPage(folderSettings, pageSize, page)
            // The old items are replaced only after the new page has loaded.
            this@LibraryViewModel.mediaList.clear()
            this@LibraryViewModel.mediaList.addAll(mediaList)
            insertPlaceholder(viewModel = this@LibraryViewModel)
            loaded = true
        }
    }

    val repository: MediaRepository
        get() = mRepository

    fun insertPlaceholder() = insertPlaceholder(this)

    /** Appends the next page (endless scroll); ignored while a load runs. */
    fun loadMore() {
        if (!loaded) return
        loaded = false
        CoroutineLauncher.launch {
            // With page at 0, the next request starts at 1000. A non-empty result moves page to
            // 1000.
            val next = mRepository.loadPage(AppSettings.loadFolderSettings(), pageSize, page + pageSize)
            if (next.isNotEmpty()) page += pageSize
            mediaList.addAll(next)
            insertPlaceholder(this@LibraryViewModel)
            loaded = true
        }
    }

    /**
     * Applies the event to the library through LibraryUpdateTask on a coroutine.
     */
    fun updateMedia(event: EventRecord) = CoroutineLauncher.launch { LibraryUpdateTask(this@LibraryViewModel, event).update() }

    fun renameLibraryItem(item: MediaLibraryItem, newName: String) = CoroutineLauncher.launch(RenameTask(newName, item, this))

    fun deleteLibraryItems(items: List<MediaLibraryItem>) = CoroutineLauncher.launch(DeleteTask(items, this))

    /**
     * Same path as addPrivateFile: items are renamed, recorded as private and removed from the
     * list.
     */
    fun moveToPrivate(items: List<MediaLibraryItem>) = addPrivateFile(items)
}
