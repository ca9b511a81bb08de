package app.tab

import app.settings.LanguagePreferences
import com.dorvetor.freedownloadvideo.ui.tab.fragment_tab.FragmentTabViewModel
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

/** Suggestions under the address bar, answered by a server on this machine. */
@RunWith(RobolectricTestRunner::class)
class SuggestionTest {
    @Test
    fun typingShowsSuggestions() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        var asked = ""
        server.createContext("/complete/search") { exchange ->
            asked = exchange.requestURI.query
            val body = """["cat v",["cat video","cat videos funny"]]""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            LanguagePreferences.getInstance().put("http://127.0.0.1:${server.address.port}", "key_suggestion_host")
            val viewModel = FragmentTabViewModel(FragmentTabRepository(openFreshDatabase()))
            viewModel.setCurrentText("cat v")
            val items = viewModel.tabHistory.await().data!!.result!!
            assertEquals(listOf("cat video", "cat videos funny"), items.map { it.result })
            assertEquals("client=chrome&q=cat+v", asked)
        } finally {
            server.stop(0)
        }
    }
}
