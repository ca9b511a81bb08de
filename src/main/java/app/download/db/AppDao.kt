/*
 * Stores and reads the app's Room tables: downloads and their HLS segments, the media library,
 * history, tabs, bookmarks and home shortcuts. Every @Insert here uses REPLACE, so a row whose
 * primary key already exists is overwritten, not rejected. Library pages go from
 * loadDownloadsWithFilter to loadFilteredItems, which turns the folder's sort settings into two
 * flags for loadMediaSorted. HLS downloads are planned as hls_db rows, one per segment, tied
 * together by parent_path and media_download_id.
 */
package app.download.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.hls.FileDownloadState
import app.hls.HlsDownloadItem
import app.media.MediaType2
import app.settings.LibraryFolder
import bookmark2.BookmarkEntity

/** The name a library row shows: its title, or when that is empty its file's name without the extension. */
private const val SHOWN_NAME = "COALESCE(NULLIF(file_name, ''), " +
    "replace(substr(path, 1, length(path) - length(file_extension)), rtrim(path, replace(path, '/', '')), ''))"

/**
 * Room DAO of AppDatabase; every call suspends, so it runs off the main thread.
 */
@Dao
interface AppDao {
    /**
     * A HistoryEntity with id 0 gets a new generated row id; a nonzero id that already exists
     * replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItem(item: HistoryEntity)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDownloading(downloadEntity: DownloadEntity)
    /** Writes the row only while it is there: a download deleted meanwhile stays deleted. */
    @Update
    suspend fun updateDownloading(downloadEntity: DownloadEntity)
    /**
     * Counts rows in either status; passing the same status twice counts just that one.
     */
    @Query("SELECT COUNT(*) FROM downloading WHERE status = :status1 OR  status = :status2")
    suspend fun countDownloadingByStatus(status1: DownloadStatus, status2: DownloadStatus): Int
    /** Sets the row's status to [status] only while it is still [from] (a newer write is kept). */
    @Query("UPDATE downloading SET status = :status WHERE download_id = :id AND status = :from")
    suspend fun updateStatusIf(id: Int, from: DownloadStatus, status: DownloadStatus)
    /**
     * One page of the media library, private or not, in the order the folder settings ask for:
     * by file name or by time, ascending or descending (time, newest first, when unset).
     */
    suspend fun loadFilteredItems(includeDefault: Boolean, folder: LibraryFolder, limit: Int, offset: Int): List<MediaEntity> =
        loadMediaSorted(
            includeDefault, folder.sortField == LibraryFolder.SortField.NAME,
            folder.sortOrder == LibraryFolder.SortOrder.ASC, limit, offset
        )
    /**
     * For any pair of flags only one CASE gives a value; the other three are NULL for every row
     * and leave the order alone. Example: byName true and ascending false picks the second,
     * sorting by shown name descending. With path "/a/b/clip.mp4", extension ".mp4" and an empty
     * file_name, the shown name is "clip".
     */
    @Query(
        "SELECT * FROM media_library WHERE is_private = :isPrivate ORDER BY " +
            "CASE WHEN :byName AND :ascending THEN $SHOWN_NAME END ASC, " +
            "CASE WHEN :byName AND NOT :ascending THEN $SHOWN_NAME END DESC, " +
            "CASE WHEN NOT :byName AND :ascending THEN create_at END ASC, " +
            "CASE WHEN NOT :byName AND NOT :ascending THEN create_at END DESC " +
            "LIMIT :limit OFFSET :offset"
    )
    /**
     * A limit of -1 means no limit in SQLite, as loadDownloadsWithFilter uses it.
     */
    suspend fun loadMediaSorted(isPrivate: Boolean, byName: Boolean, ascending: Boolean, limit: Int, offset: Int): List<MediaEntity>
    @Delete
    suspend fun deleteDownloading(downloadEntity: DownloadEntity)
    @Query("SELECT * FROM media_library WHERE id =:mediaId")
    suspend fun getMediaById(mediaId: Long): MediaEntity?
    @Query("SELECT COUNT(id) FROM tab_history")
    suspend fun countTabs(): Int
    /**
     * The tab with the smallest modify_date is the one used least recently; null when there are no
     * tabs.
     */
    @Query("SELECT * FROM tab_history ORDER BY modify_date ASC LIMIT 1")
    suspend fun getOldestTab(): AdEntity?
    @Query("DELETE  FROM  media_library WHERE file_name = :fileName AND media_type=:mediaType ")
    suspend fun deleteMediaByFileName(fileName: String, mediaType: MediaType2)
    /** Whether a download of this media URL was already queued. */
    @Query("SELECT COUNT(*) > 0 FROM downloading WHERE video_src = :key")
    suspend fun findItemByKey(key: String): Boolean
    /**
     * Inserts one segment row of an HLS plan, as HlsParser does once for each segment.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHlsDb(item: HlsDownloadItem)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTab(tab: FavoriteEntity)
    /**
     * Newest downloads first, leaving out the rows in the given status.
     */
    @Query("SELECT * FROM downloading WHERE NOT status = :status ORDER BY create_at DESC  ")
    suspend fun getDownloadingExcludingStatus(status: DownloadStatus): List<DownloadEntity>
    /**
     * History pages run newest first; offset counts rows already shown.
     */
    @Query("SELECT * FROM history ORDER BY time DESC LIMIT :limit OFFSET :offset")
    suspend fun getHistoryPage(limit: Int, offset: Int): List<HistoryEntity>
    @Query("DELETE FROM history")
    suspend fun deleteAllHistory()
    /**
     * SUM over no rows is NULL in SQL, so the result is null when no segment has this parent_path.
     */
    @Query("SELECT SUM(download_size) FROM hls_db WHERE parent_path =:parentPath")
    suspend fun getTotalDownloadSize(parentPath: String): Long?
    @Query("SELECT * FROM history WHERE link =:link ")
    suspend fun getHistoryByLink(link: String): HistoryEntity?
    @Query("DELETE FROM tab_history WHERE id =:tabId ")
    suspend fun deleteTab(tabId: Long)
    /**
     * HlsDownloadRemover joins the segment files in this order, so stt must hold each segment's
     * index.
     */
    @Query("SELECT * FROM hls_db WHERE media_download_id =:media_download_id ORDER BY stt ASC")
    suspend fun getHlsByMediaDownloadId(media_download_id: Int): List<HlsDownloadItem>
    @Delete
    suspend fun deleteHlsDownloading(downloading: FileDownloadState)
    @Query("DELETE FROM media_library WHERE path =:path")
    suspend fun deleteMediaByPath(path: String)
    @Query("DELETE FROM tab_history")
    suspend fun clearTabs()
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHlsDownloading(hlsDownloadItem: FileDownloadState)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBookmark(bookmark: BookmarkEntity)
    @Delete
    suspend fun deleteHlsDb(item: HlsDownloadItem)
    @Delete
    suspend fun deleteItem(item: HistoryEntity)
    @Query("DELETE FROM history")
    suspend fun clearHistory()
    /**
     * Returns all tabs; the query sets no order.
     */
    @Query("SELECT * FROM tab_history")
    suspend fun getAllTabs(): List<AdEntity>
    @Query("SELECT * FROM downloading WHERE download_id = :downloadId ")
    suspend fun getDownloading(downloadId: Int): DownloadEntity?
    @Delete
    suspend fun deleteBookmark(bookmark: BookmarkEntity)
    @Delete
    suspend fun deleteTabItem(tab: FavoriteEntity)
    @Query("SELECT * FROM favorite")
    suspend fun getFavorites(): List<FavoriteEntity>
    /**
     * With the default completed = false it returns one segment still to download, or null once
     * none is left.
     */
    @Query("SELECT * FROM hls_db WHERE parent_path =:parentPath and completed =:completed LIMIT 1")
    suspend fun getCompletedHlsByParentPath(parentPath: String, completed: Boolean = false): HlsDownloadItem?
    @Query("SELECT * FROM hls_db WHERE parent_path =:parentPath")
    suspend fun getHlsByParentPath(parentPath: String): List<HlsDownloadItem>
    /**
     * Null when no HLS state row has this download id.
     */
    @Query("SELECT * FROM hls_downloading WHERE download_id =:downloadId")
    suspend fun getHlsDownloading(downloadId: Int): FileDownloadState?
    @Query("SELECT * FROM bookmark ORDER BY create_at ASC LIMIT :limit OFFSET :offset")
    suspend fun getBookmarkPage(limit: Int, offset: Int): List<BookmarkEntity>
    /**
     * Returns the row id that Room reports for the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecord(mediaEntity: MediaEntity): Long
    /**
     * Returns one bookmark with this link, or null when none has it.
     */
    @Query("SELECT * FROM bookmark WHERE link =:link LIMIT 1")
    suspend fun getBookmarkByLink(link: String): BookmarkEntity?
    @Query("SELECT link_page FROM downloading WHERE download_id =:downloadId")
    suspend fun getLinkPage(downloadId: Int): String?
    @Delete
    suspend fun deleteRecord(mediaEntity: MediaEntity)
    /** Every downloaded (not private) file in the folder's order. */
    suspend fun loadDownloadsWithFilter(folder: LibraryFolder): List<MediaEntity> =
        loadFilteredItems(false, folder, -1, 0)
    /**
     * Finds the segment row for one segment file, or null.
     */
    @Query("SELECT * FROM hls_db WHERE item_path =:path")
    suspend fun getHlsByItemPath(path: String): HlsDownloadItem?
    @Delete
    suspend fun deleteTabHistory(entity: AdEntity)
    /**
     * Null when no tab has this id.
     */
    @Query("SELECT * FROM tab_history WHERE id =:tabId")
    suspend fun getTabById(tabId: Long): AdEntity?
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTabHistory(item: AdEntity)
}
