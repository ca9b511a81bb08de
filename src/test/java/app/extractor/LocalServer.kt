package app.extractor

import app.tab.WAIT_LIMIT_MS
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import data.resource.ResourceData
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.net.InetSocketAddress
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * A server on 127.0.0.1 answering each path with its page (status 200, or a 302 to a Location), keeping what is POSTed and the headers; with
 * [https], over TLS with a certificate for 127.0.0.1 that this process's HTTPS connections trust.
 */
class LocalServer(https: Boolean = false) : AutoCloseable {
    private val pages = HashMap<String, String>()
    /** Each POST as "path?form". */
    val posted = java.util.concurrent.LinkedBlockingQueue<String>()
    /** The request headers of each path's last request. */
    val headers = java.util.concurrent.ConcurrentHashMap<String, com.sun.net.httpserver.Headers>()
    private val redirects = HashMap<String, String>()
    private val server = (if (https) HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { httpsConfigurator = HttpsConfigurator(tls) }
    else HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            if (exchange.requestMethod == "POST") posted.add(path + "?" + exchange.requestBody.reader().readText())
            headers[path] = exchange.requestHeaders
            val location = redirects[path]
            if (location != null) exchange.responseHeaders.add("Location", location)
            val body = (if (exchange.requestMethod == "HEAD") "" else pages[path] ?: "").toByteArray()
            exchange.sendResponseHeaders(if (location != null) 302 else if (path in pages) 200 else 404, if (body.isEmpty()) -1 else body.size.toLong())
            if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
            exchange.close()
        }
        start()
    }
    val base = "${if (https) "https" else "http"}://127.0.0.1:${server.address.port}"

    fun page(path: String, body: String) = apply { pages[path] = body }
    fun redirect(path: String, location: String) = apply { redirects[path] = location }
    override fun close() = server.stop(0)

    /** Runs [block] with every connection of this process sent through this server as its HTTP proxy; gives the URIs asked for. */
    fun proxying(block: () -> Unit): List<String> {
        val asked = java.util.Collections.synchronizedList(ArrayList<String>())
        val system = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = listOf(Proxy(Proxy.Type.HTTP, server.address)).also { asked += "$uri" }
            override fun connectFailed(uri: URI?, address: SocketAddress?, e: IOException?) {}
        })
        try { block() } finally { ProxySelector.setDefault(system) }
        return asked
    }

    companion object {
        /** A key pair made by the JDK's keytool for 127.0.0.1, served by the server and trusted by the client. */
        val tls: SSLContext by lazy {
            val file = File.createTempFile("local", ".p12").apply { delete(); deleteOnExit() }
            ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-keystore", file.path,
                "-storetype", "PKCS12", "-storepass", "secret", "-keyalg", "RSA", "-alias", "local", "-dname", "CN=127.0.0.1",
                "-ext", "SAN=ip:127.0.0.1", "-validity", "1").inheritIO().start().waitFor()
            val keys = KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, "secret".toCharArray()) } }
            SSLContext.getInstance("TLS").apply {
                init(KeyManagerFactory.getInstance("SunX509").apply { init(keys, "secret".toCharArray()) }.keyManagers,
                    TrustManagerFactory.getInstance("PKIX").apply { init(keys) }.trustManagers, null)
                HttpsURLConnection.setDefaultSSLSocketFactory(socketFactory)
            }
        }
    }
}

/** Waits for the loader's result to reach the LiveData. */
fun MediaExtractor2.awaitResult(): ResourceData<MediaCollectionList> {
    val end = System.currentTimeMillis() + WAIT_LIMIT_MS
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        resultData.value?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("no result posted")
}

/** Each file of the result as "quality=url". */
fun ResourceData<MediaCollectionList>.files() = data!!.toMediaInfoList().map { "${it.quality}=${it.videoUrl}" }
