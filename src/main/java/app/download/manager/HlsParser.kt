package app.download.manager

import app.extractor.MediaInfo
import app.hls.HlsDownloadItem
import app.image.MediaUtils
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import java.io.File
import org.json.JSONObject

/**
 * Plans an HLS media ({"prefix", "ts": [...]} in its videoSrc) into one hls_db row per segment,
 * downloaded into a folder beside the final file and merged into it by HlsDownloadRemover.
 */
class HlsParser {

    /** Inserts the segments on the first call; returns the first segment not yet downloaded, null when none is left. */
    suspend fun parse(info: MediaInfo): HlsDownloadItem? {
        val dao = AppDatabase.getInstance().getVideoDao()
        val parentPath = "${MediaUtils.downloadDirectory}${File.separator}${info.mediaType.dir}${File.separator}${info.fileName}"
        if (dao.getHlsByParentPath(parentPath).isEmpty()) {
            val json = JSONObject(info.videoSrc ?: return null)
            val prefix = json.optString("prefix")
            val segments = json.optJSONArray("ts") ?: return null
            val folder = File(File(parentPath).parent, ".${info.fileName}")
            folder.mkdirs()
            val mediaDownloadId = parentPath.hashCode()
            for (stt in 0 until segments.length()) {
                val ts = segments.getString(stt)
                dao.insertHlsDb(
                    HlsDownloadItem(
                        File(folder, "$stt.ts").path, parentPath, info.fileName, info.videoSrc!!,
                        if (ts.startsWith("http")) ts else prefix + ts, "$stt.ts", false, -1, mediaDownloadId,
                        info.host, info.cookie, info.refererUrl, info.fileSize, 0L, stt
                    )
                )
            }
        }
        return dao.getCompletedHlsByParentPath(parentPath)
    }

    companion object {
        val instance = HlsParser()
    }
}
