/*
 * Runs the browser page inside a Robolectric activity. setUp opens a fresh database, lets
 * SplashViewModel seed the first tab, and start adds HomeWrapFragment to a new AppCompatActivity.
 * Tests act through the views and WebView client of the current TabWebFragment, found through the
 * pager and its adapter. waitFor idles the main looper in 20 ms steps until a condition holds or
 * WAIT_LIMIT_MS passes. Tab state is checked both in the pager adapter and in the repository. One
 * test destroys and restarts the activity to see the tabs rebuilt from storage.
 */
package app.home.tabs

import app.tab.WAIT_LIMIT_MS
import android.content.Intent
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import adblock.AdBlockHosts
import app.databinding.edtAddress
import app.databinding.frameSearch
import app.databinding.tvSearch
import app.databinding.ivMoreSetting
import app.databinding.lnTabs
import app.dialog.SslErrorDialog
import app.event.EventGoToWebsiteStep1
import app.events.ClearCookiesEvent
import app.popupmenu.MenuItemData.MenuItemId
import app.popupmenu.MenuItemData
import app.settings.LanguagePreferences
import app.tab.TabWebFragment
import app.tab.openFreshDatabase
import app.tab.row
import app.tabs.TabSheetFragment
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.splash.SplashViewModel
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import java.net.InetSocketAddress
import java.time.Duration
import webview.ui.SearchItem

/** The browser page as the app shows it: HomeWrapFragment's pager of TabWebFragment tabs. */
@RunWith(RobolectricTestRunner::class)
class BrowserPageTest {
    private lateinit var controller: ActivityController<AppCompatActivity>
    private lateinit var home: HomeWrapFragment
    private val newTabLinks = ArrayList<EventGoToWebsiteStep1>()

    @Before
    fun setUp() {
        val dao = openFreshDatabase().getVideoDao()
        // The splash screen seeds the shortcuts and the first home tab before Home opens.
        SplashViewModel()
        // Seeding finishes on its own, so the test thread polls the database every 10 ms; start
        // must not run before a tab exists.
        while (runBlocking { dao.getAllTabs() }.isEmpty()) Thread.sleep(10)
        start()
    }

    /** Its pages stop answering later tests' events. */
    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    private fun start() {
        controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, so the fragment's views inflate with the app's theme
        // attributes.
        controller.get().setTheme(R.style.Theme_App)
        val activity = controller.setup().get()
        home = HomeWrapFragment()
        // commitNow adds the fragment synchronously, so home's views exist when start returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
    }

    @Subscribe
    fun onOpenInNewTab(event: EventGoToWebsiteStep1) {
        // Records events only while the test is registered on the EventBus.
        newTabLinks.add(event)
    }

    /** Runs the main looper, frames included, until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + WAIT_LIMIT_MS
        while (System.currentTimeMillis() < end) {
            // idleFor moves the paused main looper's clock 20 ms, running due tasks and frames.
            // The sleep then gives background work time before the next check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** The page the pager shows, once its view is up. */
    private fun currentPage(): TabWebFragment {
        waitFor {
            // The pager may not yet have the item or its fragment view; getOrNull and the nullable
            // cast keep the check false instead of throwing.
            val page = home.pagerAdapter.items.getOrNull(home.binding.pager.currentItem)?.second as TabWebFragment?
            page?.view != null
        }
        return home.pagerAdapter.items[home.binding.pager.currentItem].second as TabWebFragment
    }

    /** Opens the page's "more" menu and taps the row [id], as bound by the menu's adapter. */
    private fun tapMenu(page: TabWebFragment, id: MenuItemId) {
        page.binding.ivMoreSetting.performClick()
        val adapter = page.popupMoreSettings.adapter
        // The popup's list is not laid out here, so a holder is created and bound to id's row
        // directly. Its click listener is what the tap runs.
        val holder = adapter.onCreateViewHolder(FrameLayout(page.requireContext()), 0)
        adapter.onBindViewHolder(holder, adapter.items.indexOfFirst { (it as MenuItemData).itemId == id })
        holder.itemView.performClick()
    }

    /** Opens the tabs sheet from the page's tab counter. */
    private fun openSheet(): TabSheetFragment {
        currentPage().binding.lnTabs.performClick()
        var sheet: TabSheetFragment? = null
        waitFor {
            sheet = home.childFragmentManager.findFragmentByTag("BottomDialogTabShort") as TabSheetFragment?
            sheet?.getTabAdapter()?.items?.size == home.pagerAdapter.itemCount && !sheet!!.binding.rcvTab.isLayoutRequested
        }
        return sheet!!
    }

    /** Taps the sheet's row [index] as its list draws it, or its X when [close]. */
    private fun tapTab(sheet: TabSheetFragment, index: Int, close: Boolean) {
        val row = sheet.binding.rcvTab.row(index)
        (if (close) row.findViewById<View>(R.id.ivClose) else row).performClick()
    }

    @Test
    fun addressBarLoadsLinksAndSearchesWords() {
        val page = currentPage()
        page.binding.edtAddress.setText("127.0.0.1/news")
        page.binding.edtAddress.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("https://127.0.0.1/news", shadowOf(page.webView).lastLoadedUrl)
        page.binding.edtAddress.setText("cats")
        page.binding.edtAddress.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("https://www.google.com/search?q=cats", shadowOf(page.webView).lastLoadedUrl)
        // In the search query the space becomes + and & becomes %26.
        page.binding.edtAddress.setText("cats & dogs")
        page.binding.edtAddress.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("https://www.google.com/search?q=cats+%26+dogs", shadowOf(page.webView).lastLoadedUrl)
    }

    @Test
    fun typingShowsSuggestionsFromTheSetServer() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        var asked = ""
        server.createContext("/complete/search") { exchange ->
            asked = exchange.requestURI.query
            // The suggestion body holds the typed text, then the list of completions.
            val body = """["cat v",["cat video","cat videos funny"]]""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // Suggestions come from the host in this setting, so the test server is set before the
            // page is used.
            LanguagePreferences.getInstance().put("http://127.0.0.1:${server.address.port}", "key_suggestion_host")
            val page = currentPage()
            page.binding.tvSearch.performClick()
            waitFor { page.binding.edtAddress.visibility == View.VISIBLE }
            page.binding.edtAddress.requestFocus()
            page.binding.edtAddress.setText("cat v")
            waitFor { page.suggestionAdapter.items.size == 2 }
            assertEquals(listOf("cat video", "cat videos funny"), page.suggestionAdapter.items.map { (it as SearchItem).result })
            assertEquals(View.VISIBLE, page.binding.frameSearch.visibility)
            // The query carries a client parameter and the typed text, with its space as +.
            assertEquals("client=chrome&q=cat+v", asked)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun newTabsFromMenuSwitchedToAndClosedInTheSheetAreRestoredAfterARestart() {
        tapMenu(currentPage(), MenuItemId.NEW_TAB)
        waitFor { home.pagerAdapter.itemCount == 2 && home.binding.pager.currentItem == 1 }
        tapMenu(currentPage(), MenuItemId.NEW_TAB)
        waitFor { home.pagerAdapter.itemCount == 3 && home.binding.pager.currentItem == 2 }
        // Tab ids in pager order, compared later with storage and with the restarted pager.
        val ids = home.pagerAdapter.items.map { it.first }

        tapTab(openSheet(), 1, close = false) // selects the tab and closes the sheet
        waitFor { home.binding.pager.currentItem == 1 && home.childFragmentManager.findFragmentByTag("BottomDialogTabShort") == null }
        // Closes the third tab from its X. Storage should then hold the first two tab ids in
        // order.
        tapTab(openSheet(), 2, close = true)
        waitFor { home.pagerAdapter.itemCount == 2 }
        assertEquals(ids.take(2), runBlocking { home.homeViewModel.repository.getAllTabs() }.map { it.linkId })

        // After a full teardown and a new activity, the pager has to rebuild both tabs from
        // storage and reselect index 1, the tab that was current.
        controller.pause().stop().destroy()
        start()
        waitFor { home.pagerAdapter.itemCount == 2 && home.binding.pager.currentItem == 1 }
        assertEquals(ids.take(2), home.pagerAdapter.items.map { it.first })
    }

    @Test
    fun tabPastTheLimitReplacesTheOldest() {
        // With a limit of two, a third new tab should drop the oldest instead of growing the list.
        LanguagePreferences.getInstance().put(2, "key_tab_limit")
        val oldest = currentPage().tabId
        tapMenu(currentPage(), MenuItemId.NEW_TAB)
        waitFor { home.pagerAdapter.itemCount == 2 && home.binding.pager.currentItem == 1 }
        tapMenu(currentPage(), MenuItemId.NEW_TAB)
        waitFor { home.pagerAdapter.itemCount == 2 && home.pagerAdapter.items.none { it.first == oldest } }
        assertEquals(2, runBlocking { home.homeViewModel.repository.getAllTabs() }.size)
        // Again at the limit: the next oldest goes too, and only once.
        val next = home.pagerAdapter.items.first().first
        tapMenu(currentPage(), MenuItemId.NEW_TAB)
        waitFor { home.pagerAdapter.items.none { it.first == next } }
        // Idling once more lets any extra removal run, so the counts below show that only one tab
        // went.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, home.pagerAdapter.itemCount)
        assertEquals(2, runBlocking { home.homeViewModel.repository.getAllTabs() }.size)
    }

    @Test
    fun sheetGoesBackForwardAndHome() {
        val page = currentPage()
        // Two history entries with /b current, so back gives /a and forward returns to /b.
        shadowOf(page.webView).pushEntryToHistory("http://127.0.0.1/a")
        shadowOf(page.webView).pushEntryToHistory("http://127.0.0.1/b")
        val sheet = openSheet()
        sheet.binding.ivBackWebView.performClick()
        assertEquals("http://127.0.0.1/a", page.webView.url)
        sheet.binding.ivForwardWebView.performClick()
        assertEquals("http://127.0.0.1/b", page.webView.url)
        sheet.binding.ivHomeWebView.performClick()
        // Home loads the bundled homepage asset.
        assertEquals("file:///android_asset/homepage.html", page.webView.url)
    }

    @Test
    fun longPressOnALinkOpensItInANewTabOrSharesIt() {
        val page = currentPage()
        val link = "http://127.0.0.1/next"
        // The hit test reports the long press as landing on an anchor with this link.
        shadowOf(page.webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, link))
        // An empty message to context_handler starts the page's long-press handling, and the link
        // dialog shows once the looper runs.
        page.context_handler!!.obtainMessage().sendToTarget()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        // Registering only around this tap means onOpenInNewTab records just this event.
        EventBus.getDefault().register(this)
        dialog.findViewById<View>(R.id.tvOpenNewTab).performClick()
        EventBus.getDefault().unregister(this)
        assertEquals(listOf(EventGoToWebsiteStep1(link, null, false)), newTabLinks)
        dialog.findViewById<View>(R.id.tvShare).performClick()
        val chooser = shadowOf(page.requireActivity()).nextStartedActivity
        // Share starts a chooser; the link is the text of the intent it wraps.
        assertEquals(link, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun sslErrorAsksOncePerHost() {
        val page = currentPage()
        page.loadUrl("https://127.0.0.1/secure")
        val answers = ArrayList<String>()
        val handler = object : SslErrorHandler() {
            override fun proceed() { answers.add("proceed") }
            override fun cancel() { answers.add("cancel") }
        }
        val error = SslError(SslError.SSL_UNTRUSTED, null as SslCertificate?, "https://127.0.0.1/secure")
        val client = shadowOf(page.webView).webViewClient
        client.onReceivedSslError(page.webView, handler, error)
        val dialog = ShadowDialog.getLatestDialog() as SslErrorDialog
        // "Yes" to "Continue to this page anyway?" goes on, this time only.
        dialog.viewBinding.tvOk.performClick()
        // After a one-time yes, the same error asks again with a new dialog.
        client.onReceivedSslError(page.webView, handler, error)
        val again = ShadowDialog.getLatestDialog() as SslErrorDialog
        assertNotSame(dialog, again)
        again.viewBinding.checkBoxDontAskAgain.isChecked = true
        again.viewBinding.tvCancel.performClick() // "No", and don't ask again
        // With don't-ask-again ticked on the no, a third error shows no new dialog and is
        // cancelled at once, so the answers are proceed, then two cancels.
        client.onReceivedSslError(page.webView, handler, error)
        assertSame(again, ShadowDialog.getLatestDialog())
        assertEquals(listOf("proceed", "cancel", "cancel"), answers)
    }

    @Test
    fun pageRequestsToListedHostsAreBlockedWithTheSettingOn() {
        val page = currentPage()
        // The host list loads in the background; the request below is only blocked once the list
        // has entries.
        waitFor { AdBlockHosts.instance!!.hosts.isNotEmpty() }
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://ads.example.com/banner.js")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val client = shadowOf(page.webView).webViewClient
        // A blocked request gets a response with an empty body, not null.
        assertEquals(0, client.shouldInterceptRequest(page.webView, request)!!.data.available())
        LanguagePreferences.getInstance().put(false, "key_ad_block")
        // With the setting off the client returns null, so the WebView loads the request itself.
        assertNull(client.shouldInterceptRequest(page.webView, request))
    }

    @Test
    fun menuTurnsDesktopSiteOnAndCookiesClearTheCache() {
        val page = currentPage()
        tapMenu(page, MenuItemId.DESKTOP_SITE)
        // Desktop mode sets a user agent containing Macintosh and stores the setting as true.
        assertTrue(page.webView.settings.userAgentString.contains("Macintosh"))
        assertTrue(LanguagePreferences.getInstance().get(false, Boolean::class.java, "key_desktop_site"))
        assertFalse(shadowOf(page.webView).wasClearCacheCalled())
        EventBus.getDefault().post(ClearCookiesEvent())
        // Posting ClearCookiesEvent makes the page clear its WebView cache.
        assertTrue(shadowOf(page.webView).wasClearCacheCalled())
    }
}
