/*
 * Thin wrappers the library screen calls. Size and URL checks go to JsonUtils, and background work
 * goes to CoroutineLauncher's IO launch. Storage figures come from StatFs on the download
 * directory.
 */
package util

import android.os.StatFs
import app.image.MediaUtils
import app.util.CoroutineLauncher
import app.util.JsonUtils
import java.io.File

/** The helpers the media library screen names in this package. */
fun Long.formatSize(): String = JsonUtils.formatSize(this)

/**
 * Plain concatenation, so the extension must carry its own dot, as in "clip" + ".mp4" giving
 * "clip.mp4".
 */
fun fullName(name: String, extension: String): String = name + extension

fun isValidUrl(url: String?): Boolean = JsonUtils.isValidUrl(url)

fun runBackgroundTask(block: () -> Unit) = CoroutineLauncher.launchIo(block)

/**
 * Creates the download directory first so StatFs gets an existing path. Each call reads fresh
 * figures.
 */
private fun downloadStats() = StatFs(File(MediaUtils.downloadDirectory).apply { mkdirs() }.path)

fun totalStorage(): Long = downloadStats().totalBytes

fun freeStorage(): Long = downloadStats().availableBytes
