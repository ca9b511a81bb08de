/*
 * Starts a local HTTP server whose /feedback handler decodes each form-encoded POST body into a
 * map and queues it, then points the server-URL setting at it. One test launches
 * SendFeedbackContinuation and waits up to ten seconds for the form, checking its package,
 * category, message, checksum and time fields. The other sends to a port with no listener and
 * expects sendFeedback to return without throwing and with nothing queued.
 */
package app.feedback

import app.settings.LanguagePreferences
import app.util.CoroutineLauncher
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.ChecksumUtils
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Feedback (the rating's below-5 path, the "can't find video" sheet) reaches the server the setting names. */
@RunWith(RobolectricTestRunner::class)
class SendFeedbackTest {
    private val received = LinkedBlockingQueue<Map<String, String>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/feedback") { exchange ->
            received.add(exchange.requestBody.reader().readText().split("&").associate {
                // Each field is split at its first equals sign and URL-decoded, so "3/5: too slow"
                // arrives as written.
                it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
            })
            // A length of -1 tells HttpServer that the response has no body.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        start()
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun feedbackIsPostedWithItsChecksum() {
        // The setting holds the base URL with a trailing slash; the feedback path is expected to
        // follow it.
        LanguagePreferences.getInstance().put("http://127.0.0.1:${server.address.port}/", APIService.KEY_SERVER_URL)
        CoroutineLauncher.launch(SendFeedbackContinuation("3/5: too slow", null))
        // poll returns null when ten seconds pass, so the !! fails the test if no form arrives.
        val form = received.poll(10, TimeUnit.SECONDS)!!
        assertEquals("com.example.videodownloader", form["package_name"])
        assertEquals("NEED_IMPROVEMENT", form["category"])
        assertEquals("3/5: too slow", form["message"])
        assertEquals(ChecksumUtils.checksum("3/5: too slow"), form["security"])
        assertTrue(form.getValue("time").toLong() > 0)
    }

    @Test
    fun aServerThatCannotBeReachedIsSwallowed() {
        // Port 1 is used as a port with no listener.
        LanguagePreferences.getInstance().put("http://127.0.0.1:1/", APIService.KEY_SERVER_URL)
        kotlinx.coroutines.runBlocking { sendFeedback("lost") }
        assertTrue(received.isEmpty())
    }
}
