package app.syvario.fragment

import app.feedback.APIService
import app.media.MediaType2
import app.settings.AppSettings
import app.settings.LanguagePreferences
import app.util.CoroutineLauncher
import com.dorvetor.freedownloadvideo.ui.wraplibrary.library.LibraryViewModel
import com.dorvetor.freedownloadvideo.ui.wraplibrary.privatelibrary.PrivateLibraryViewModel
import com.sun.net.httpserver.HttpServer
import data.resource.StateType
import library.LibraryTestFiles
import library.LibraryTestFiles.awaitTasks
import library.MediaRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

/** The private library's list tasks and its PIN server requests, against a PIN server on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class PrivateLibraryTest {
    private lateinit var viewModel: PrivateLibraryViewModel
    private lateinit var server: HttpServer
    private val pins = HashMap<String, Map<String, String>>()
    private val sentTo = ArrayList<String>()

    @Before
    fun setUp() {
        val database = LibraryTestFiles.openFreshDatabase()
        LibraryTestFiles.place(1, "secret", ".mp4", MediaType2.VIDEO, 100, 1000)
        LibraryTestFiles.place(2, "hidden", "", MediaType2.IMAGE, 100, 2000, isPrivate = true)
        viewModel = PrivateLibraryViewModel(LibraryRepository(database))
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/pin/") { exchange ->
            val form = exchange.requestBody.reader().readText().split("&").associate {
                it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
            }
            val known = pins[form["user_id"]]
            val code = when {
                exchange.requestURI.path == "/pin/save" -> 200.also { pins[form.getValue("user_id")] = form }
                known != null && known["email"] == form["email"] -> 200.also { sentTo.add(known.getValue("email")) }
                else -> 404
            }
            exchange.sendResponseHeaders(code, -1)
            exchange.close()
        }
        server.start()
        LanguagePreferences.getInstance().put("http://127.0.0.1:${server.address.port}/", APIService.KEY_SERVER_URL)
    }

    @After
    fun tearDown() = server.stop(0)

    private fun loaded() = viewModel.run { refresh(); awaitTasks(); videosLiveData.value!!.data!!.filter { !it.adsItem } }

    @Test
    fun movedFileIsUnlockedBackAndDeleteRemovesIt() {
        val library = LibraryViewModel(MediaRepository(viewModel.repository.database))
        library.refreshData()
        awaitTasks()
        library.moveToPrivate(library.mediaList.toList())
        awaitTasks()
        val items = loaded()
        assertEquals(listOf("hidden", "secret"), items.map { it.fileName })
        assertFalse(File(items.last().path).name.endsWith(".mp4"))

        CoroutineLauncher.launch(AddToLibraryTask(arrayListOf(items.last()), viewModel))
        awaitTasks()
        CoroutineLauncher.launch(DeleteMediaTask(items.first(), viewModel))
        awaitTasks()
        assertFalse(File(items.first().path).exists())
        assertTrue(loaded().isEmpty())

        library.refreshData()
        awaitTasks()
        assertEquals(listOf("secret"), library.mediaList.map { it.fileName })
        assertTrue(library.mediaList.first().path.endsWith("secret.mp4") && File(library.mediaList.first().path).exists())
    }

    @Test
    fun thePinGoesToTheServerAndForgotPinAsksItToSendIt() {
        CoroutineLauncher.launch(UpdatePinTask(AppSettings.userId(), "me@example.com", "1234"))
        awaitTasks()
        assertEquals("1234", pins.getValue(AppSettings.userId())["pin"])
        assertEquals("me@example.com", AppSettings.getEmail())

        CoroutineLauncher.launch(LoadLibraryTask(viewModel))
        awaitTasks()
        assertEquals(StateType.STATE_SUCCESS, viewModel.statusLiveData.value!!.status)
        assertEquals(listOf("me@example.com"), sentTo)

        server.stop(0)
        CoroutineLauncher.launch(LoadLibraryTask(viewModel))
        awaitTasks()
        assertEquals(StateType.STATE_ERROR, viewModel.statusLiveData.value!!.status)
    }
}
