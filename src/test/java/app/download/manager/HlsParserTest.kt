/*
 * Plans an HLS media into per-segment rows and files, resumes planning from the first segment not
 * completed, and then merges the segments. parse stores the segment rows and returns the next
 * segment to fetch, or null when none is left. HlsDownloadRemover.remove then joins the segment
 * files in stt order into the parent file and removes the rows and the segment folder.
 */
package app.download.manager

import app.extractor.MediaInfo
import app.media.MediaType2
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An HLS media planned into its segments, resumed from the first one not downloaded, merged in order. */
@RunWith(RobolectricTestRunner::class)
class HlsParserTest {
    @Before
    fun openFreshDatabase() {
        app.tab.openFreshDatabase()
    }

    @Test
    fun plansResumesAndMergesSegments() = runBlocking {
        val dao = AppDatabase.getInstance().getVideoDao()
        // Segment names are joined to the prefix, while a name that is already a full URL, like
        // b.ts, is kept as it is.
        val info = MediaInfo(
            "clip", """{"prefix":"http://127.0.0.1/hls/","ts":["a.ts","http://127.0.0.1/b.ts","c.ts"]}""", null, "720",
            null, ".mp4", MediaType2.VIDEO, 0, 0, 0, "http://127.0.0.1/page", isHlsFile = true
        )
        val first = HlsParser.instance.parse(info)!!
        val segments = dao.getHlsByMediaDownloadId(first.mediaDownloadId)
        assertEquals(listOf("http://127.0.0.1/hls/a.ts", "http://127.0.0.1/b.ts", "http://127.0.0.1/hls/c.ts"), segments.map { it.link })
        assertEquals(0, first.stt)
        // The first two are done: planning again keeps them and hands back the third.
        segments.forEachIndexed { i, it ->
            File(it.itemPath).writeBytes(byteArrayOf(i.toByte(), 10))
            if (i < 2) dao.insertHlsDb(it.apply { completed = true })
        }
        assertEquals(2, HlsParser.instance.parse(info)!!.stt)
        dao.insertHlsDb(segments[2].apply { completed = true })
        // Once all three segments are completed, parse has nothing left and returns null.
        assertNull(HlsParser.instance.parse(info))

        HlsDownloadRemover.remove(first.mediaDownloadId)
        // The bytes 0,10 then 1,10 then 2,10 show the segments were appended in stt order.
        assertArrayEquals(byteArrayOf(0, 10, 1, 10, 2, 10), File(first.parentPath).readBytes())
        assertTrue(dao.getHlsByMediaDownloadId(first.mediaDownloadId).isEmpty())
        assertFalse(File(first.itemPath).parentFile!!.exists())
    }
}
