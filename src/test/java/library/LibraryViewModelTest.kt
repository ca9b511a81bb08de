/*
 * Drives LibraryViewModel against a fresh database holding three downloads placed by
 * LibraryTestFiles: a video, an image and an audio file. The tests check the listing order, the
 * saved sort setting, rename, delete, move to private and audio extraction. Each action runs
 * background work, so the tests call awaitTasks before asserting. shown() refreshes, waits, and
 * returns the list LiveData without its ad rows. item() looks names up in viewModel.mediaList, so
 * each test calls shown() before it.
 */
package library

import android.media.MediaFormat
import app.download.state.ConvertTask
import app.media.MediaLibraryItem
import app.util.CoroutineLauncher
import convert.ConvertState
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import app.media.MediaType2
import app.settings.LanguagePreferences
import app.settings.LibraryFolder
import com.dorvetor.freedownloadvideo.ui.wraplibrary.library.LibraryViewModel
import kotlinx.coroutines.runBlocking
import library.LibraryTestFiles.awaitTasks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The downloads page's media library through its view model, as LibraryFragment drives it. */
@RunWith(RobolectricTestRunner::class)
class LibraryViewModelTest {
    private lateinit var viewModel: LibraryViewModel

    @Before
    fun setUp() {
        val database = LibraryTestFiles.openFreshDatabase()
        // The createdAt values 1000, 2000 and 3000 make newest-first gamma, alpha, beta, while the
        // names sort as alpha, beta, gamma.
        LibraryTestFiles.place(1, "beta", ".mp4", MediaType2.VIDEO, 2048, 1000)
        LibraryTestFiles.place(2, "alpha", ".jpg", MediaType2.IMAGE, 512, 2000)
        LibraryTestFiles.place(3, "gamma", ".m4a", MediaType2.AUDIO, 1024, 3000)
        viewModel = LibraryViewModel(MediaRepository(database))
    }

    private fun shown(): List<MediaLibraryItem> {
        viewModel.refreshData()
        awaitTasks()
        // Ad rows mixed into the LiveData list are dropped, so the assertions see media rows only.
        return viewModel.mediaListLiveData.value!!.data!!.filter { !it.adsItem }
    }

    private fun item(name: String) = viewModel.mediaList.first { it.fileName == name }

    @Test
    fun listsTheDownloadsNewestFirstAndSortByNameIsKept() {
        val items = shown()
        assertEquals(listOf("gamma", "alpha", "beta"), items.map { it.fileName })
        assertEquals(2048L, item("beta").fileSize)
        // place gives every non-image row a duration of 65 000 and image rows 0.
        assertEquals(65_000L, item("beta").duration)

        // The refresh inside the next shown() picks up this stored sort and reorders the list by
        // name, ascending.
        LanguagePreferences.getInstance().put(LibraryFolder(LibraryFolder.SortField.NAME, LibraryFolder.SortOrder.ASC), "key_sort_config")
        assertEquals(listOf("alpha", "beta", "gamma"), shown().map { it.fileName })
    }

    @Test
    fun renameMovesTheFileAndRefusesATakenName() {
        shown()
        val beta = item("beta")
        viewModel.renameLibraryItem(beta, "delta")
        awaitTasks()
        // awaitTasks idles the main looper last, and that work may launch further tasks; the
        // second call waits for those too.
        awaitTasks()
        assertFalse(File(beta.path).exists())
        assertTrue(File(File(beta.path).parent, "delta.mp4").exists())
        assertEquals("delta", item("delta").fileName)

        // Renaming to the name the item already has is refused, and messageLiveData then carries
        // the rejected name.
        viewModel.renameLibraryItem(item("delta"), "delta")
        awaitTasks()
        assertEquals("delta", viewModel.messageLiveData.value!!.data)
    }

    @Test
    fun deleteSelectedRemovesFilesAndRows() {
        shown()
        val chosen = listOf(item("alpha"), item("gamma"))
        viewModel.deleteLibraryItems(chosen)
        awaitTasks()
        chosen.forEach { assertFalse(File(it.path).exists()) }
        assertEquals(listOf("beta"), shown().map { it.fileName })
    }

    @Test
    fun moveToPrivateLeavesThePublicList() {
        shown()
        val alpha = item("alpha")
        viewModel.moveToPrivate(listOf(alpha))
        awaitTasks()
        assertEquals(listOf("gamma", "beta"), shown().map { it.fileName })
        // The row itself stays in the database, now flagged private, and the file at its stored
        // path still exists.
        val row = runBlocking { viewModel.repository.database.getVideoDao().getMediaById(alpha.mediaId)!! }
        assertTrue(row.isPrivate)
        assertTrue(File(row.path).exists())
    }

    @Test
    fun convertWritesTheAudioTrackBesideTheVideoAndListsIt() {
        shown()
        val beta = item("beta")
        // Robolectric's extractor is given fake tracks for beta's path: a small video track and an
        // AAC track 1000 long with 256 bytes of samples, which the conversion pulls out.
        val audio = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2).apply { setLong(MediaFormat.KEY_DURATION, 1000) }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(beta.path), MediaFormat.createVideoFormat("video/avc", 16, 16), ByteArray(64))
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(beta.path), audio, ByteArray(256) { it.toByte() })
        // Launched through CoroutineLauncher, so runningJobs counts it and awaitTasks waits for it
        // to finish.
        CoroutineLauncher.launch(ConvertMediaTask(viewModel, beta))
        awaitTasks()
        assertEquals(ConvertState.COMPLETE, (viewModel.resultLiveData.value!!.data as ConvertTask).state)
        val converted = shown().first { it.mediaType == MediaType2.AUDIO && it.fileName == "beta_1" }
        // The output takes the source name plus "_1", the .m4a extension, and lands in the VIDEO
        // folder beside the source.
        assertTrue(converted.path.endsWith("VIDEO/beta_1.m4a") && File(converted.path).exists())
    }
}
