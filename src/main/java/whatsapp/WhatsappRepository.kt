package whatsapp

import android.os.Environment
import app.base.BaseRepository
import app.extractor.MediaInfo
import app.image.MediaUtils
import app.media.MediaType2
import app.settings.LanguagePreferences
import java.io.File

/** The WhatsApp statuses: read from the status folder, saved into the download folder. */
class WhatsappRepository : BaseRepository() {

    /** The setting "key_whatsapp_status_folder"; the usual status folder under external storage until it is set. */
    val statusFolder: File
        get() = File(LanguagePreferences.getInstance().get(File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").path,
            String::class.java, "key_whatsapp_status_folder"))

    /** The status images and videos, newest first, each marked exists when its copy is in the download folder. */
    fun loadStatuses(): List<MediaInfo> = statusFolder.listFiles().orEmpty().sortedByDescending { it.lastModified() }.mapNotNull { file ->
        val type = MediaType2.fromFileName(file.name.lowercase())
        if (!file.isFile || (type != MediaType2.IMAGE && type != MediaType2.VIDEO)) return@mapNotNull null
        MediaInfo(name = file.nameWithoutExtension, videoSrc = file.path.takeIf { type == MediaType2.VIDEO },
            imageSrc = file.path.takeIf { type == MediaType2.IMAGE }, quality = null, fileExtension = "." + file.extension,
            mediaType = type, createAt = file.lastModified(), fileSize = file.length(), linkPage = null).apply { exists = isDownloaded }
    }

    /** Copies the status into MediaUtils.downloadDirectory/<IMAGE|VIDEO>; true once the copy is there. */
    fun save(item: MediaInfo): Boolean {
        val target = File(MediaUtils.downloadDirectory + File.separator + item.mediaType.dir, item.fileName)
        return File(item.videoUrl).copyTo(target, overwrite = true).exists()
    }
}
