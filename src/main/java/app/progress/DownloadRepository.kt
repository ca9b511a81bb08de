/*
 * Fetches download rows from the video DAO, leaving out the COMPLETED status, and maps each one to
 * a VideoItem inside a mutable ArrayList that callers may extend.
 */
package app.progress

import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import app.base.BaseRepository
import converter.toLocalEntity
import app.download.db.DownloadStatus
import download.model.VideoItem

class DownloadRepository(val database: AppDatabase) : BaseRepository() {

	suspend fun loadDownloads(): ArrayList<VideoItem> {
		return ArrayList(
			database.getVideoDao().getDownloadingExcludingStatus(DownloadStatus.COMPLETED)
				.map { it.toLocalEntity() }
		)
	}
}
