/*
 * Exercises the app DAO against a fresh database for each test. One test writes and reads every
 * table in turn. One checks what the HLS segment rows say about the next segment and the bytes so
 * far. One checks library paging against the sort setting and the private flag. Three helpers
 * build rows with fixed filler fields, so each call varies only an id, status, time, name or
 * segment number.
 */
package app.download.db

import app.hls.FileDownloadState
import app.hls.HlsDownloadItem
import app.media.MediaType2
import app.settings.LibraryFolder
import bookmark2.BookmarkEntity
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The database that MyApplication opens at start, through the one DAO accessor. */
@RunWith(RobolectricTestRunner::class)
class AppDaoTest {
    private lateinit var dao: AppDao

    /** The database object outlives a test in Robolectric's class loader: each test opens its own file. */
    @Before
    fun openFreshDatabase() {
        app.tab.openFreshDatabase()
        dao = AppDatabase.getInstance().getVideoDao()
    }

    private fun download(id: Int, status: DownloadStatus, createAt: Long) = DownloadEntity(
        id, "http://127.0.0.1/$id.mp4", "720p", "", "clip$id", ".mp4", 0L, "", status,
        0L, 100L, 100L, createAt, -1L, MediaType2.VIDEO, "http://127.0.0.1/page", false
    )

    private fun media(id: Long, name: String, createdAt: Long, isPrivate: Boolean) = MediaEntity(
        id, "http://127.0.0.1/$id", "/sdcard/$name", name, ".mp4", "", 10L, createdAt, 0L,
        MediaType2.VIDEO, isPrivate, true, ""
    )

    /**
     * Every segment shares parent path "/hls/a" and the value 7, which getHlsByMediaDownloadId(7)
     * uses to return them. stt, the last argument, sets the segment's order.
     */
    private fun segment(path: String, stt: Int, completed: Boolean, size: Long) = HlsDownloadItem(
        path, "/hls/a", "a", "{}", "http://127.0.0.1/$stt.ts", "$stt.ts", completed, -1, 7,
        null, null, null, 300L, size, stt
    )

    @Test
    fun writesAndReadsEveryTable() = runBlocking {
        dao.insertDownloading(download(1, DownloadStatus.PENDING, 10))
        dao.insertDownloading(download(2, DownloadStatus.COMPLETED, 20))
        // The count covers both statuses given. Row 1 is PENDING and row 2 is COMPLETED, so the
        // result is 1.
        assertEquals(1, dao.countDownloadingByStatus(DownloadStatus.PENDING, DownloadStatus.DOWNLOADING))
        assertEquals(listOf(1), dao.getDownloadingExcludingStatus(DownloadStatus.COMPLETED).map { it.id })
        assertEquals("http://127.0.0.1/page", dao.getLinkPage(2))
        assertTrue(dao.findItemByKey("http://127.0.0.1/1.mp4"))
        assertFalse(dao.findItemByKey("http://127.0.0.1/9.mp4"))
        dao.deleteDownloading(download(1, DownloadStatus.PENDING, 10))
        assertNull(dao.getDownloading(1))

        dao.insertRecord(media(5, "b.mp4", 100, false))
        assertEquals("b.mp4", dao.getMediaById(5)?.title)
        dao.deleteMediaByFileName("b.mp4", MediaType2.VIDEO)
        assertNull(dao.getMediaById(5))

        dao.insertItem(HistoryEntity(0, "http://127.0.0.1/h", "h", 5))
        val visit = dao.getHistoryByLink("http://127.0.0.1/h")!!
        // Writing again with the id read back replaces the row instead of adding one, so the page
        // holds only "renamed".
        dao.insertItem(HistoryEntity(visit.id, visit.link, "renamed", 6))
        assertEquals(listOf("renamed"), dao.getHistoryPage(20, 0).map { it.title })

        dao.insertTabHistory(AdEntity(1, "http://127.0.0.1/a", "a", 30, false))
        dao.insertTabHistory(AdEntity(2, "http://127.0.0.1/b", "b", 20, true))
        // Tab 2 has the value 20 against tab 1's 30, and it comes back as the oldest.
        assertEquals(2L, dao.getOldestTab()?.id)
        assertEquals(2, dao.countTabs())
        dao.clearTabs()
        assertEquals(0, dao.getAllTabs().size)

        dao.insertTab(FavoriteEntity("Site", "http://127.0.0.1/s", -1, false, 3))
        val favorite = dao.getFavorites().single()
        // The stored favourite comes back with a generated positive id, and that read-back row is
        // what gets deleted.
        assertTrue(favorite.id > 0)
        dao.deleteTabItem(favorite)
        assertTrue(dao.getFavorites().isEmpty())

        dao.insertBookmark(BookmarkEntity("http://127.0.0.1/k", "k", false))
        assertEquals("k", dao.getBookmarkByLink("http://127.0.0.1/k")?.title)
        assertEquals(1, dao.getBookmarkPage(10, 0).size)

        dao.insertHlsDownloading(FileDownloadState(7, 3, 1))
        assertEquals(3, dao.getHlsDownloading(7)?.downloadId)
        // Only the first field matches the stored row, yet the row is removed, so that field is
        // what identifies it.
        dao.deleteHlsDownloading(FileDownloadState(7, -1, -1))
        assertNull(dao.getHlsDownloading(7))
    }

    @Test
    fun hlsSegmentsGiveTheNextOneAndTheSizeSoFar() = runBlocking {
        // With no segments for the path, the total is null rather than zero.
        assertNull(dao.getTotalDownloadSize("/hls/a"))
        dao.insertHlsDb(segment("/hls/a/1", 1, true, 100))
        dao.insertHlsDb(segment("/hls/a/0", 0, true, 50))
        dao.insertHlsDb(segment("/hls/a/2", 2, false, 0))
        // Segments go in out of order, as 1, 0, 2. The row returned for the parent is segment 2,
        // the one not completed.
        assertEquals("/hls/a/2", dao.getCompletedHlsByParentPath("/hls/a")?.itemPath)
        // Rows come back ordered by stt, whatever order they were inserted in.
        assertEquals(listOf(0, 1, 2), dao.getHlsByMediaDownloadId(7).map { it.stt })
        // 50 + 100 + 0 over the three segments gives 150.
        assertEquals(150L, dao.getTotalDownloadSize("/hls/a"))
    }

    @Test
    fun libraryPagesFollowTheSortSettingAndThePrivateFlag() = runBlocking {
        dao.insertRecord(media(1, "b.mp4", 100, false))
        dao.insertRecord(media(2, "a.mp4", 300, false))
        dao.insertRecord(media(3, "c.mp4", 200, false))
        dao.insertRecord(media(4, "secret.mp4", 400, true))
        val byTimeNewest = LibraryFolder(null, null)
        // With no sort set, rows run newest first by time: 300, 200, 100 gives ids 2, 3, 1.
        // Private row 4 is not listed.
        assertEquals(listOf(2L, 3L, 1L), dao.loadFilteredItems(false, byTimeNewest, 10, 0).map { it.id })
        val byNameAsc = LibraryFolder(LibraryFolder.SortField.NAME, LibraryFolder.SortOrder.ASC)
        // By name ascending, the order is a, b, c. Limit 2 at offset 0 gives ids 2 and 1, and
        // offset 2 gives the rest, id 3.
        assertEquals(listOf(2L, 1L), dao.loadFilteredItems(false, byNameAsc, 2, 0).map { it.id })
        assertEquals(listOf(3L), dao.loadFilteredItems(false, byNameAsc, 2, 2).map { it.id })
        assertEquals(listOf(4L), dao.loadFilteredItems(true, byNameAsc, 10, 0).map { it.id })
        // Without paging, three of the four rows come back for this filter.
        assertEquals(3, dao.loadDownloadsWithFilter(byTimeNewest).size)
    }
}
