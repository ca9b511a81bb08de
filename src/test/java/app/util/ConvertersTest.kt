package app.util

import app.media.MediaLibraryItem
import app.media.MediaType2
import org.junit.Assert.assertEquals
import org.junit.Test

class ConvertersTest {
    @Test
    fun toDownloadItemCopiesEachFieldToItsColumn() {
        // The positional values are all distinct, so any two mixed-up fields would fail the
        // comparison.
        val item = MediaLibraryItem(
            "thumb.jpg", "/m/a.mp4", 90L, 1000L, 2048L, "a", "mp4", MediaType2.VIDEO,
            isNew = true, isPrivate = false, link = "http://h/a.mp4", mediaId = 7L, linkPage = "http://h/"
        )
        val e = Converters.toDownloadItem(item)
        assertEquals(listOf(7L, "http://h/a.mp4", "/m/a.mp4", "a", "mp4", "thumb.jpg", 2048L, 1000L, 90L, MediaType2.VIDEO, false, true, "http://h/"),
            listOf(e.id, e.link, e.path, e.title, e.fileExtension, e.thumbnail, e.fileSize, e.createdAt, e.duration, e.mediaType, e.isPrivate, e.isDownloaded, e.linkPage))
    }
}
