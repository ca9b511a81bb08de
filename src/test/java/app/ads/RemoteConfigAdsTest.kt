package app.ads

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.dorvetor.freedownloadvideo.AppConfig
import com.dorvetor.freedownloadvideo.ConfigManager
import com.dorvetor.freedownloadvideo.RemoteConfigHelper
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

/** Remote configuration served from this machine drives the ads and the update prompt. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigAdsTest {
    private lateinit var server: HttpServer
    private var served = ""

    @Before
    fun serveConfig() {
        ConfigManager.configRemote = null
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = org.json.JSONObject().put("config", served).toString().toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("remote.config.url", "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stop() {
        System.clearProperty("remote.config.url")
        server.stop(0)
    }

    private fun fetch(config: String) {
        served = config
        var done = false
        RemoteConfigHelper().fetchRemoteConfig { done = true }
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!done) Thread.sleep(20)
        }
        assertTrue(done)
    }

    private fun banner(): FrameLayout {
        val frame = FrameLayout(RuntimeEnvironment.getApplication())
        frame.layoutParams = FrameLayout.LayoutParams(-1, -2)
        AdHelper.getInstance().showBanner(RuntimeEnvironment.getApplication(), frame)
        return frame
    }

    @Test
    fun servedConfigTurnsAdsOffAndForcesTheUpdate() {
        // Nothing served: the app's defaults apply, the banner shows its placeholder.
        System.clearProperty("remote.config.url")
        var done = false
        RemoteConfigHelper().fetchRemoteConfig { done = true }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(done)
        val shown = banner()
        assertEquals(View.VISIBLE, shown.visibility)
        assertEquals("Ad", ((shown.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text)
        assertTrue(ConfigManager.instance.isRemoteEnabled())
        assertFalse(AppConfig.config().isForceUpdate())

        System.setProperty("remote.config.url", "http://127.0.0.1:${server.address.port}/")
        fetch("""{"ads_enable": false, "min_force_version": 10, "force_version": 12}""")
        assertEquals(View.GONE, banner().visibility)
        assertTrue(AppConfig.config().isForceUpdate())
        // Kept for the next start.
        ConfigManager.configRemote = null
        assertFalse(ConfigManager.getConfigRemote().isEnabled())
    }
}
