package app.extractor

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import data.resource.ResourceData
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

/** A server on 127.0.0.1 answering each path with its page (status 200, or a 302 to a Location). */
class LocalServer : AutoCloseable {
    private val pages = HashMap<String, String>()
    private val redirects = HashMap<String, String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val location = redirects[path]
            if (location != null) exchange.responseHeaders.add("Location", location)
            val body = (if (exchange.requestMethod == "HEAD") "" else pages[path] ?: "").toByteArray()
            exchange.sendResponseHeaders(if (location != null) 302 else if (path in pages) 200 else 404, if (body.isEmpty()) -1 else body.size.toLong())
            if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
            exchange.close()
        }
        start()
    }
    val base = "http://127.0.0.1:${server.address.port}"

    fun page(path: String, body: String) = apply { pages[path] = body }
    fun redirect(path: String, location: String) = apply { redirects[path] = location }
    override fun close() = server.stop(0)
}

/** Waits (at most 10 s) for the loader's result to reach the LiveData. */
fun MediaExtractor2.awaitResult(): ResourceData<MediaCollectionList> {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        resultData.value?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("no result posted")
}

/** Each file of the result as "quality=url". */
fun ResourceData<MediaCollectionList>.files() = data!!.toMediaInfoList().map { "${it.quality}=${it.videoUrl}" }
