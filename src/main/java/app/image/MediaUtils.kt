package app.image

import android.Manifest
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import com.dorvetor.freedownloadvideo.MyApplication
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream

/** Where downloads, tab shots and cached thumbnails live, and the names given to downloaded files. */
object MediaUtils {

    /** The download root; its VIDEO, AUDIO and IMAGE folders (MediaType2.dir) hold the files. */
    val downloadDirectory: String
        get() {
            val context = MyApplication.appContext
            val root = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "Download")
            return root.path
        }

    val storagePermissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= 33) {
            arrayOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    private val unsafeChars = "[\\\\/:*?\"<>|\\r\\n\\t]+".toRegex()

    /** "prefix_id", with the characters a file name can't hold turned into "_". */
    fun buildUniqueName(prefix: String, id: Any): String = "${prefix}_$id".replace(unsafeChars, "_")

    /** The title (or "Video" when blank) followed by the current time in milliseconds. */
    fun buildTimestampedName(title: String?): String {
        val base = title?.trim()?.takeIf { it.isNotEmpty() } ?: "Video"
        return buildUniqueName(base.take(80), System.currentTimeMillis())
    }

    /** The first run of digits, so "720p" and "HD 720" give "720"; text without digits is kept. */
    fun parseVideoHeight(text: String): String = Regex("\\d+").find(text)?.value ?: text

    /** "//host/x" and "host/x" get "https:"; a link that already has a scheme is kept. */
    fun ensureHttpScheme(url: String): String = when {
        url.startsWith("http://") || url.startsWith("https://") -> url
        url.startsWith("//") -> "https:$url"
        else -> "https://$url"
    }

    fun downloadText(url: String): String {
        val request = Request.Builder().url(url).build()
        OkHttpClient().newCall(request).execute().use { return it.body()?.string() ?: "" }
    }

    private val tabImageDir: File
        get() = File(MyApplication.appContext.cacheDir, "tabs").apply { mkdirs() }

    fun getTabImagePath(tabId: String): String = File(tabImageDir, "$tabId.jpg").path

    fun saveTabBitmap(tabId: String, bitmap: Bitmap) {
        FileOutputStream(getTabImagePath(tabId)).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
    }
}

/** The download root as a File (MediaUtils.downloadDirectory). */
val downloadFolder: File
    get() = File(MediaUtils.downloadDirectory)

/** Holds the thumbnails and video frames cached under md5(url). */
val imageCacheDir: File
    get() = File(MyApplication.appContext.cacheDir, "images").apply { mkdirs() }

/**
 * Takes a frame of the video at this URL or path (with the Referer and Host headers when given),
 * stores it as a JPEG named [fileName] in imageCacheDir and hands its path to [onReady] on the
 * main thread (true when the frame was stored).
 */
suspend fun String.loadVideoFrame(
    referer: String?,
    host: String?,
    width: Int,
    height: Int,
    fileName: String,
    onReady: (String, Boolean) -> Unit,
) {
    val target = File(imageCacheDir, fileName)
    val stored = try {
        val retriever = android.media.MediaMetadataRetriever()
        try {
            if (startsWith("http")) {
                val headers = HashMap<String, String>()
                referer?.takeIf { it.isNotBlank() }?.let { headers["Referer"] = it }
                host?.takeIf { it.isNotBlank() }?.let { headers["Host"] = it }
                retriever.setDataSource(this, headers)
            } else {
                retriever.setDataSource(this)
            }
            val frame = if (android.os.Build.VERSION.SDK_INT >= 27) {
                retriever.getScaledFrameAtTime(-1, android.media.MediaMetadataRetriever.OPTION_CLOSEST_SYNC, width, height)
            } else {
                retriever.frameAtTime
            }
            frame?.let { bitmap -> FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } } != null
        } finally {
            retriever.release()
        }
    } catch (e: Exception) {
        false
    }
    if (stored) {
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { onReady(target.path, true) }
    }
}

/** The flags of the app's notification PendingIntents (immutable, as API 31+ requires). */
const val FLAG_PENDING_INTENT = android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE
