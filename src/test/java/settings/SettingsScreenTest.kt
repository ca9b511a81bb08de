/*
 * Opens SettingActivity on a fresh database, finds its single SettingFragment, and taps rows
 * through click(), which idles the main looper so posted UI work lands before asserting. The tests
 * cover the search engine dialog, clearing history, the language switch with its restart of
 * HomeActivity, the ad-block switch, cache and cookie clearing, and the tutorial, policy and
 * version rows. Dialogs are fetched with ShadowDialog.getLatestDialog, so each one is read right
 * after the tap that opens it.
 */
package settings

import app.tab.WAIT_LIMIT_MS
import android.os.Looper
import adblock.AdBlockHosts
import android.webkit.CookieManager
import android.webkit.WebView
import app.events.ClearCookiesEvent
import com.dorvetor.freedownloadvideo.ui.base.PolicyActivity
import com.dorvetor.freedownloadvideo.ui.tutorial.TutorialActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowToast
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.download.db.HistoryEntity
import app.language.dialog.LanguageDialog
import app.settings.AppSettings
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.home.HomeActivity
import com.dorvetor.freedownloadvideo.ui.tab.setting_screen.SettingActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storage.StoragePaths

/** The settings screen as the browser menu opens it (SettingActivity → SettingFragment). */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private lateinit var activity: SettingActivity
    private lateinit var fragment: SettingFragment

    @Before
    fun setUp() {
        app.tab.openFreshDatabase()
        activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Idling lets the fragment transaction and posted work finish; single() below fails on
        // zero or on several SettingFragments.
        shadowOf(Looper.getMainLooper()).idle()
        fragment = activity.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()
    }

    private fun click(id: Int) {
        fragment.requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun searchEngineChosenInTheListIsSavedAndShown() {
        assertEquals("Google", fragment.binding.tvSearchEngine.text.toString())
        click(R.id.lnSearchEngine)
        val dialog = ShadowDialog.getLatestDialog() as ListDialog
        // The engine is picked in the dialog's adapter, then OK is tapped; the checks below show
        // it is both stored and shown.
        dialog.engineAdapter.select(dialog.engineAdapter.engines.first { it.type() == SearchEngineType.BING })
        dialog.findViewById<View>(R.id.tvOk)!!.performClick()
        assertEquals(SearchEngineType.BING, AppSettings.getSearchEngine())
        assertEquals("Bing", fragment.binding.tvSearchEngine.text.toString())
        // The next visit of the screen shows the saved engine.
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Bing", again.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single().binding.tvSearchEngine.text.toString())
        // The download location row shows StoragePaths.downloadPath.
        assertEquals(StoragePaths.downloadPath, fragment.binding.tvDownloadLocation.text.toString())
    }

    @Test
    fun clearHistoryAsksFirstAndEmptiesTheHistoryOnYes() = runBlocking {
        val dao = com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase.getInstance().getVideoDao()
        dao.insertItem(HistoryEntity(0, "https://127.0.0.1/a", "a", 1L))
        click(R.id.tvClearHistory)
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.isShowing)
        // With the confirm dialog still open, the history row is untouched: nothing is cleared
        // before yes.
        assertEquals(1, dao.getHistoryPage(10, 0).size)
        confirm.findViewById<View>(R.id.tvOk)!!.performClick()
        // Clearing finishes off the test thread, so this polls every 10 ms up to WAIT_LIMIT_MS; if
        // the row outlives the limit, the assertion below fails.
        val end = System.currentTimeMillis() + WAIT_LIMIT_MS
        while (dao.getHistoryPage(10, 0).isNotEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(0, dao.getHistoryPage(10, 0).size)
    }

    @Test
    fun languageChosenInSettingsIsSavedAndRestartsHome() {
        click(R.id.lnLanguage)
        val dialog = ShadowDialog.getLatestDialog() as LanguageDialog
        val list = dialog.findViewById<RecyclerView>(R.id.rcvLanguage)!!
        // The list needs a size and a layout pass before view holders exist; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        // The third row is Spanish (after the device default and English).
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("es", AppSettings.getLangCode())
        // nextStartedActivity takes the intent the language change started; it must target
        // HomeActivity.
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, restart.component!!.className)
        // Every screen applies the saved language as it starts.
        val home = Robolectric.buildActivity(HomeActivity::class.java, restart).setup()
        assertEquals("es", home.get().resources.configuration.locales[0].language)
        home.destroy()
    }

    @Test
    fun adBlockSwitchAndClearRowsActOnTap() {
        val hosts = AdBlockHosts().apply { hosts += "127.0.0.1" }
        assertTrue(fragment.binding.switchBlockAds.isChecked)
        assertTrue(hosts.blocks("http://127.0.0.1/ad"))
        click(R.id.lnBlockAds)
        assertFalse(fragment.binding.switchBlockAds.isChecked)
        assertEquals(activity.getString(R.string.st_off), fragment.binding.tvStatusBlockAds.text.toString())
        // The browser's ad filter reads the same setting.
        assertFalse(hosts.blocks("http://127.0.0.1/ad"))

        click(R.id.tvClearCache)
        // Clearing the cache asks nothing and only shows a toast.
        assertEquals(activity.getString(R.string.cache_cleared), ShadowToast.getTextOfLatestToast())

        // Cookies go after a yes, and the browser pages are told (ClearCookiesEvent).
        CookieManager.getInstance().setCookie("http://127.0.0.1/", "a=1")
        val browser = CookieListener()
        // EventBus.getDefault() is process-wide, so the listener is unregistered in finally even
        // when a tap throws.
        EventBus.getDefault().register(browser)
        try {
            click(R.id.tvClearCookies)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOk)!!.performClick()
        } finally {
            EventBus.getDefault().unregister(browser)
        }
        // Exactly one ClearCookiesEvent is posted for the one yes.
        assertEquals(1, browser.told)
        assertEquals(null, CookieManager.getInstance().getCookie("http://127.0.0.1/"))
        assertEquals(activity.getString(R.string.cookies_cleared), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Counts ClearCookiesEvent posts; with the default posting mode, EventBus calls on() on the
     * thread that posts.
     */
    class CookieListener {
        var told = 0
        @Subscribe fun on(event: ClearCookiesEvent) { told++ }
    }

    @Test
    fun tutorialPolicyAndVersionRows() {
        // The version row is the st_version string followed by " 1.11.5".
        assertEquals(activity.getString(R.string.st_version) + " 1.11.5", fragment.binding.tvVersion.text.toString())
        click(R.id.tvHowToDownload)
        val tutorial = shadowOf(activity).nextStartedActivity
        assertEquals(TutorialActivity::class.java.name, tutorial.component!!.className)
        // A default of true means false can only come from an extra set to false; the Twitter row
        // below is read with default false for the same reason.
        assertFalse(tutorial.getBooleanExtra("extra_is_twitter", true))
        click(R.id.tvHowToDownloadTwitter)
        assertTrue(shadowOf(activity).nextStartedActivity.getBooleanExtra("extra_is_twitter", false))
        click(R.id.tvPolicy)
        val policy = shadowOf(activity).nextStartedActivity
        assertEquals(PolicyActivity::class.java.name, policy.component!!.className)
        // The policy screen loads its page in its web view.
        val screen = Robolectric.buildActivity(PolicyActivity::class.java, policy).setup()
        val web = screen.get().findViewById<WebView>(R.id.webView)
        // The policy screen loads its own policyUrl into its web view.
        assertEquals(screen.get().policyUrl, shadowOf(web).lastLoadedUrl)
        screen.destroy()
    }
}
