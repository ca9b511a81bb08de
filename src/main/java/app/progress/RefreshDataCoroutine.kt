package app.progress

import com.dorvetor.freedownloadvideo.ConfigManager
import com.dorvetor.freedownloadvideo.ui.progress.ProgressViewModel
import app.download.db.DownloadStatus
import app.download.manager.DownloadManagerHolder
import data.resource.ResourceData
import kotlin.math.min
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** One refresh at a time: the list posted last is then the one read last. */
private val refreshLock = Mutex()

suspend fun ProgressViewModel.refreshDataCoroutine() = refreshLock.withLock {
	val listData = repository.loadDownloads()

	for (item in listData) {
		val downloading = item.isDownloading()
		val running = DownloadManagerHolder.manager.fileIsDownloading(item)
		// Items marked as downloading that are not running any more are stored as paused
		if (downloading && !running) {
			item.status = DownloadStatus.PAUSE
			// Writes the paused status back so stored state matches the running downloads.
			repository.database.getVideoDao().updateStatusIf(item.id, DownloadStatus.DOWNLOADING, DownloadStatus.PAUSE)
		}
	}

	if (ConfigManager.INSTANCE.isRemoteEnabled()) {
		// Placeholder goes at index 1, or index 0 when empty; e.g. 5 items → index 1.
		listData.add(min(1, listData.size), placeholderItem)
	}

	downloadList.postValue(ResourceData.success(listData))
}
