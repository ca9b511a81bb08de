package library

import app.tab.WAIT_LIMIT_MS
import android.os.Looper
import app.data.AppDataSource
import app.download.db.MediaEntity
import app.download.jobs.InsertMediaLibraryJob
import app.image.MediaUtils
import app.media.MediaType2
import app.util.CoroutineLauncher
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A fresh database and download folder, files placed as finished downloads leave them. */
object LibraryTestFiles {
    fun openFreshDatabase(): AppDatabase {
        app.tab.openFreshDatabase()
        File(MediaUtils.downloadDirectory).deleteRecursively()
        return AppDatabase.getInstance()
    }

    /** A file of [size] bytes in the type's download folder and its media_library row. */
    fun place(id: Long, name: String, ext: String, type: MediaType2, size: Int, createdAt: Long, isPrivate: Boolean = false): MediaEntity {
        val file = File(MediaUtils.downloadDirectory + File.separator + type.dir, name + ext)
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(size))
        val row = MediaEntity(id, "http://127.0.0.1/$id", file.path, name, ext, file.path, size.toLong(), createdAt,
            if (type == MediaType2.IMAGE) 0L else 65_000L, type, isPrivate, true, "http://127.0.0.1/page$id")
        runBlocking { AppDatabase.getInstance().getVideoDao().insertRecord(row) }
        return row
    }

    /** A video download [id] finished as [name].mp4: its file, then the service's own write into the library. */
    fun finish(id: Int, name: String) {
        val file = File(MediaUtils.downloadDirectory + File.separator + MediaType2.VIDEO.dir, "$name.mp4")
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(64))
        runBlocking { InsertMediaLibraryJob(AppDataSource.DownloadRequest(file.path, id, MediaType2.VIDEO)).insertMediaLibrary() }
    }

    /** Waits for the launched background tasks, then runs what they posted to the main thread. */
    fun awaitTasks() {
        val end = System.currentTimeMillis() + WAIT_LIMIT_MS
        while (CoroutineLauncher.runningJobs > 0 && System.currentTimeMillis() < end) Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
