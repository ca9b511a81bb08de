package app.download.manager

import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import java.io.File

/** Ends an HLS download: its segments, in order, become the final file; the segments and their rows go. */
object HlsDownloadRemover {
    suspend fun remove(mediaDownloadId: Int) {
        val dao = AppDatabase.getInstance().getVideoDao()
        val segments = dao.getHlsByMediaDownloadId(mediaDownloadId)
        if (segments.isEmpty()) return
        File(segments[0].parentPath).outputStream().use { out ->
            segments.forEach { File(it.itemPath).inputStream().use { input -> input.copyTo(out) } }
        }
        segments.forEach {
            File(it.itemPath).delete()
            dao.deleteHlsDb(it)
        }
        File(segments[0].itemPath).parentFile?.delete()
    }
}
