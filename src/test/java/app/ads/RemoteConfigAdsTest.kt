/*
 * Runs the app from the splash to Home under Robolectric. A local HTTP server answers every path
 * with a JSON object whose "config" field is the text in served. Each test sets that text through
 * start, then checks the effect. With ads on, it checks the ad containers and the interstitial.
 * With ads off, it checks that the containers stay hidden. With a forced version above the app's,
 * it checks for a non-cancelable update dialog. Setup removes the network so the offline splash
 * path runs first. Teardown fetches an empty config so the next test starts from the defaults.
 */
package app.ads

import app.tab.WAIT_LIMIT_MS
import app.tab.awaitNextActivity
import adviews.NativeAdLayout
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.databinding.frameAds
import app.databinding.ivSetting
import app.dialog.SimpleDialog
import app.settings.LanguagePreferences
import app.tab.TabWebFragment
import app.tab.waitFor
import com.dorvetor.freedownloadvideo.ConfigManager
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.RemoteConfigHelper
import com.dorvetor.freedownloadvideo.ui.home.HomeActivity
import com.dorvetor.freedownloadvideo.ui.splash.SplashActivity
import com.dorvetor.freedownloadvideo.ui.tab.setting_screen.SettingActivity
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import settings.SettingFragment
import splash.OnResultRunnable
import java.net.InetSocketAddress

/** Remote configuration served from this machine, fetched on the splash's online path, drives the ads and the update prompt. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigAdsTest {
    private lateinit var server: HttpServer
    /**
     * Read on each request, so a test can change it after the server has started.
     */
    private var served = ""
    /**
     * Every controller built by open, torn down in stop even when a test fails midway.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun serveConfig() {
        app.tab.openFreshDatabase()
        // Cleared so no cached config carries over from an earlier test.
        ConfigManager.configRemote = null
        LanguagePreferences.getInstance().put(false, "KEY_FIRST_LANGUAGE")
        // No network: the splash's probe fails at once and the offline path runs first.
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        // Port 0 lets the system pick a free port, and the real port is read back from
        // server.address below.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = org.json.JSONObject().put("config", served).toString().toByteArray()
            // The exact body length is sent, so the response has a fixed length.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Set before any test starts the splash, pointing the config fetch at this server.
        System.setProperty("remote.config.url", "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stop() {
        // runCatching keeps one failing teardown from stopping the rest.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        // The stand-in keeps what it activated, the app its copy: both go back to the defaults.
        served = ""
        var done = false
        // Fetches the now-empty config so the fetched values go back to the defaults. The callback
        // only flags completion.
        RemoteConfigHelper().fetchRemoteConfig { done = true }
        val end = System.currentTimeMillis() + WAIT_LIMIT_MS
        // Polls every 20 ms and idles the main looper so posted callbacks can run. It gives up
        // after WAIT_LIMIT_MS rather than hanging.
        while (!done && System.currentTimeMillis() < end) Thread.sleep(20).also { shadowOf(Looper.getMainLooper()).idle() }
        // Cleared after the fetch, which may have filled it again.
        ConfigManager.configRemote = null
        System.clearProperty("remote.config.url")
        server.stop(0)
    }

    /**
     * setup drives the activity through create, start and resume before it is returned.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()

    /** The app's start with [config] served: the splash's online path fetches it and opens Home, whose browser page comes up. */
    private fun start(config: String): Pair<HomeActivity, TabWebFragment> {
        served = config
        val splash = open(SplashActivity::class.java)
        awaitNextActivity(splash)
        // The splash has already taken the offline path, since there is no network. started is
        // reset and the online path is run by hand so the served config gets fetched.
        splash.started = false
        OnResultRunnable(splash).invoke()
        // Home is built from the intent the splash started at the end of the online path.
        val home = open(HomeActivity::class.java, awaitNextActivity(splash))
        val tabs = home.homeFragment.value.pagerAdapter.items
        // Waits until the first pager page, the browser, has its view.
        waitFor(home.window.decorView) { (tabs.firstOrNull()?.second as TabWebFragment?)?.view != null }
        return home to tabs[0].second as TabWebFragment
    }

    /** Settings as the browser page's settings button opens it: its banner container. */
    private fun settingsBanner(home: HomeActivity, page: TabWebFragment): FrameLayout {
        page.binding.ivSetting.performClick()
        // The click only records the start request, so the settings activity is built from that
        // intent.
        val settings = open(SettingActivity::class.java, shadowOf(home).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test unless exactly one SettingFragment is attached.
        return settings.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single().binding.frameAds
    }

    @Test
    fun adsOnShowTheBannerOnSettingsAndTheInterstitialBeforeTheDownloadsPage() {
        val (home, page) = start("""{"ads_enable": true, "ads_inter_enable": true}""")
        var shownOnPage = -1
        // Swaps in an interstitial that records the pager page that is current when it shows, then
        // shows as usual.
        InterstitialAd.getInstance().loadedAd = object : c4.a_2() {
            override fun e(activity: Activity) {
                shownOnPage = home.binding.pager.currentItem
                super.e(activity)
            }
        }
        home.binding.bottomBarHome.selectedItemId = R.id.item_downloads
        // 0 means the ad came up while the browser page was still current. The next line checks
        // that the pager then moved to page 1.
        assertEquals(0, shownOnPage)
        assertEquals(1, home.binding.pager.currentItem)
        // Once dismissed, the next interstitial is loaded.
        assertTrue(InterstitialAd.getInstance().loadedAd != null)
        // The browser page's ad slot holds a native ad.
        assertTrue(page.binding.frameAds.getChildAt(0) is NativeAdLayout)

        val banner = settingsBanner(home, page)
        assertEquals(View.VISIBLE, banner.visibility)
        // The banner container's first child holds, as its own first child, a text view reading
        // "Ad".
        assertEquals("Ad", ((banner.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text)
    }

    @Test
    fun adsOffKeepEveryAdContainerHidden() {
        val (home, page) = start("""{"ads_enable": false}""")
        // With ads off, both containers stay GONE.
        assertEquals(View.GONE, page.binding.frameAds.visibility)
        assertEquals(View.GONE, settingsBanner(home, page).visibility)
        // Kept for the next start.
        ConfigManager.configRemote = null
        // With the cached copy cleared, getConfigRemote still reports ads disabled.
        assertFalse(ConfigManager.getConfigRemote().isEnabled())
    }

    @Test
    fun forceVersionAboveTheAppsShowsAnUpdateDialogThatCannotBeLeft() {
        // No ad fields are served, so the version fields alone must bring up the dialog.
        start("""{"min_force_version": 10, "force_version": 12}""")
        val dialog = ShadowDialog.getLatestDialog() as SimpleDialog
        assertTrue(dialog.isShowing)
        // With cancel off and the cancel button hidden, the dialog offers no way out.
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.tvCancel)!!.visibility)
    }
}
