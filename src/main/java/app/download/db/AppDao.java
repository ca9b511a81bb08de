package app.download.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.bookmark.BookmarkPagingSource;
import app.hls.FileDownloadState;
import app.hls.HlsDownloadItem;
import app.home.tabs.GetOldestTabContinuation;
import app.media.MediaType2;
import app.syvario.fragment.LoadDownloadsContinuation;
import app.progress.ProgressContinuation;
import app.tab.FavoritesContinuation;
import app.webhistory.ui.DeleteItemContinuation;
import app.webhistory.ui.HistoryPagingSource;
import bookmark2.BookmarkEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Room DAO. Methods ending in a Continuation are coroutine suspend functions: they return either
 * the result or a suspension marker, so callers never read the Object directly.
 */
@Dao
public interface AppDao {
   /**
    * REPLACE deletes any row with the same primary key and inserts this one, so re-inserting an
    * existing item overwrites it instead of failing.
    */
   @Insert(onConflict = OnConflictStrategy.REPLACE)
   Object insertItem(HistoryEntity item,  HistoryContinuation continuation);
   @Insert(onConflict = OnConflictStrategy.REPLACE)
   Object insertDownloading(DownloadEntity downloadEntity,  Continuation<? super Unit> continuation);
   /**
    * Matches either status. Passing the same value twice counts a single status.
    */
   @Query("SELECT COUNT(*) FROM downloading WHERE status = :status1 OR  status = :status2")
   Object countDownloadingByStatus(DownloadStatus status1, DownloadStatus status2, Continuation<? super Integer> continuation);
   Object loadFilteredItems(boolean includeDefault, LibraryFolder folder, int limit,int  offset, ic.c_2 continuation);
   @Delete
   Object deleteDownloading(DownloadEntity downloadEntity, DownloadContinuation continuation);
    @Query("SELECT * FROM media_library WHERE id =:mediaId")
    Object getMediaById(long mediaId,  Continuation<? super MediaEntity> continuation);
    @Query("SELECT COUNT(id) FROM tab_history")
      Object countTabs(Continuation<? super Integer> continuation);
    /**
     * ASC with LIMIT 1 picks the least recently modified tab. Ties on modify_date are broken by
     * SQLite, not by this query.
     */
    @Query("SELECT * FROM tab_history ORDER BY modify_date ASC LIMIT 1")
    Object getOldestTab( GetOldestTabContinuation continuation);
    @Query("DELETE  FROM  media_library WHERE file_name = :fileName AND media_type=:mediaType ")
    Object deleteMediaByFileName(String fileName, MediaType2 mediaType, Continuation<? super Unit> continuation);
    Object findItemByKey(String key, ItemKeyContinuation continuation);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertHlsDb(HlsDownloadItem item, Continuation<? super Unit> continuation);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertTab(FavoriteEntity tab, Continuation<? super Unit> continuation);
    /**
     * Returns every download except those in the given status, newest create_at first.
     */
    @Query("SELECT * FROM downloading WHERE NOT status = :status ORDER BY create_at DESC  ")
    Object getDownloadingExcludingStatus(DownloadStatus status, ProgressContinuation continuation);
    /**
     * Newest first, paged by LIMIT/OFFSET. With pages of 20, the third page uses offset 40. Rows
     * inserted between page loads shift later pages.
     */
    @Query("SELECT * FROM history ORDER BY time DESC LIMIT :limit OFFSET :offset")
    Object getHistoryPage(int limit, int offset, HistoryPagingSource source);
    /**
     * SUM over no matching rows yields SQL NULL, not 0.
     */
    @Query("SELECT SUM(download_size) FROM hls_db WHERE parent_path =:parentPath")
    Object getTotalDownloadSize(String parentPath, Continuation<? super Long> continuation);
    @Query("SELECT * FROM history WHERE link =:link ")
    Object getHistoryByLink(String link, HistoryContinuation continuation);
    @Query("DELETE FROM tab_history WHERE id =:tabId ")
    Object deleteTab(long tabId,  Continuation<? super Unit> continuation);
    @Query("SELECT * FROM hls_db WHERE media_download_id =:media_download_id ORDER BY stt ASC")
    Object getHlsByMediaDownloadId(int media_download_id, ic.c_2 continuation);
    @Delete
    Object deleteHlsDownloading(FileDownloadState downloading, Continuation<? super Unit> continuation);
    @Query("DELETE FROM media_library WHERE path =:path")
    Object deleteMediaByPath(String path, Continuation<? super Unit> continuation);
    @Query("DELETE FROM tab_history")
    Object clearTabs( Continuation<? super Unit> continuation);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertHlsDownloading(FileDownloadState hlsDownloadItem, Continuation<? super Unit> continuation);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertBookmark(BookmarkEntity bookmark, InsertBookmarkContinuation continuation);
    @Delete
    Object deleteHlsDb(HlsDownloadItem item, DownloadContinuation continuation);
    @Delete
    Object deleteItem(HistoryEntity item, DeleteItemContinuation continuation);
    @Query("DELETE FROM history")
    Object clearHistory( Continuation<? super Unit> continuation);
    @Query("SELECT * FROM tab_history")
    Object getAllTabs( Continuation<? super List<AdEntity>> continuation);
    @Query("SELECT * FROM downloading WHERE download_id = :downloadId ")
    Object getDownloading(int downloadId, Continuation<? super DownloadEntity> continuation);
    @Delete
    Object deleteBookmark(BookmarkEntity bookmark, ic.c_2 continuation);
    @Delete
    Object deleteTabItem(FavoriteEntity tab, Continuation<? super Unit> continuation);
    @Query("SELECT * FROM favorite")
    Object getFavorites(FavoritesContinuation continuation);
    /**
     * LIMIT 1 returns one match only, with no ordering, when several rows share the parent path.
     */
    @Query("SELECT * FROM hls_db WHERE parent_path =:parentPath and completed =:completed LIMIT 1")
    Object getCompletedHlsByParentPath(String parentPath, Continuation continuation);
    @Query("SELECT * FROM hls_db WHERE parent_path =:parentPath")
    Object getHlsByParentPath(String parentPath, HlsContinuation continuation);
    @Query("SELECT * FROM hls_downloading WHERE download_id =:downloadId")
    Object getHlsDownloading(int downloadId, Continuation<? super FileDownloadState> continuation);
    /**
     * Oldest first, the reverse of the history paging order.
     */
    @Query("SELECT * FROM bookmark ORDER BY create_at ASC LIMIT :limit OFFSET :offset")
    Object getBookmarkPage(int limit, int offset, BookmarkPagingSource source);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertRecord(MediaEntity mediaEntity, Continuation<? super Long> continuation);
    @Query("SELECT * FROM bookmark WHERE link =:link LIMIT 1")
    Object getBookmarkByLink(String link, Continuation<? super BookmarkEntity> continuation);
    /**
     * Selects the single link_page column for one download.
     */
    @Query("SELECT link_page FROM downloading WHERE download_id =:downloadId")
    Object getLinkPage(int downloadId, Continuation<? super String> continuation);
   @Delete
   Object deleteRecord(MediaEntity mediaEntity, Continuation<? super Unit> continuation);
   Object loadDownloadsWithFilter(LibraryFolder folder, LoadDownloadsContinuation continuation);
    @Query("SELECT * FROM hls_db WHERE item_path =:path")
    Object getHlsByItemPath(String path, HlsContinuation continuation);
    @Delete
    Object deleteTabHistory(AdEntity entity, Continuation<? super Unit> continuation);
    @Query("SELECT * FROM tab_history WHERE id =:tabId")
    Object getTabById(long tabId, Continuation<? super AdEntity> continuation);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertTabHistory(AdEntity item, Continuation<? super Unit> continuation);
}
