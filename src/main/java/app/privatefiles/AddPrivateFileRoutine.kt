/*
 * Makes library items private: for each item, its file is renamed inside its own folder to a name
 * built from the item's file name and extension, and a private record with the new path and name
 * is inserted. finishLiveData is posted after the loop ends.
 */
package app.privatefiles

import app.media.MediaLibraryItem
import app.util.JsonUtils
import app.util.toDownloadItem
import com.dorvetor.freedownloadvideo.ui.wraplibrary.chooseprivate.ChoosePrivateViewModel
import java.io.File

suspend fun ChoosePrivateViewModel.addPrivateFile(medias: List<MediaLibraryItem>) {
    medias.forEach { media ->
        val download = media.toDownloadItem()
        val originFile = File(download.path)

        val privateName = JsonUtils.fileNameWithExtension(media.fileName, download.fileExtension)
        // The !! requires the download path to have a parent folder, otherwise this throws.
        val privateFile = File("${originFile.parent!!}${File.separator}${privateName}")
        if (originFile.exists()) {
            // A failed rename skips only this item. A missing origin file skips the rename, but
            // the item still gets a private record.
            if (!originFile.renameTo(privateFile)) return@forEach
        }
        // The row now names the private file (its thumbnail is the file itself).
        repository.database.getVideoDao().insertRecord(media.toDownloadItem(privateFile.absolutePath, privateName, isPrivate = true))
    }

    finishLiveData.postValue(true)
}
