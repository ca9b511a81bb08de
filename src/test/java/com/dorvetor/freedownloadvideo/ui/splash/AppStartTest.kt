/*
 * Drives the start from the launcher under Robolectric: the splash's routing to the first-run
 * screens or to Home, Home's pages and intents, the rating dialog, the download badge and
 * snackbar, and how the consent answer affects ads. Each test starts with a fresh database and no
 * active network, so the splash always takes its offline path first. Activities opened through
 * open are kept in opened and destroyed in tearDown, which also clears the two system properties
 * that onlinePath sets. Many steps post on the EventBus and then idle the main looper, so queued
 * work runs before the asserts.
 */
package com.dorvetor.freedownloadvideo.ui.splash

import app.tab.awaitNextActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.RatingBar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListFrameBinding
import app.dialog.RatingDialog
import app.event.RateEvent
import app.download.db.DownloadEntity
import app.download.db.DownloadStatus
import app.events.DownloadUpdateEvent
import events.DownloadCountEvent
import app.media.MediaLibraryItem
import app.media.MediaType
import app.media.MediaType2
import com.dorvetor.freedownloadvideo.ui.detailmedia.audio_video.PlayerMediaActivity
import d9.SnackbarHelper
import library.LibraryTestFiles
import app.home.tabs.HomeWrapFragment
import app.settings.AppSettings
import app.settings.LanguagePreferences
import app.ui.click.LibraryFragment
import com.dorvetor.freedownloadvideo.MyApplication
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.module.networkconnectivity.NetworkChangeReceiver
import com.dorvetor.freedownloadvideo.ui.home.HomeActivity
import com.dorvetor.freedownloadvideo.ui.language.LanguageAct
import com.dorvetor.freedownloadvideo.ui.tutorial.TutorialActivity
import language.LanguageFragment
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import splash.OnResultRunnable
import java.time.Duration

/** The app's start from the launcher: splash routing, the first run, Home, rating and consent. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * A getter, so each use asks LanguagePreferences for its instance at that moment instead of
     * holding one from construction.
     */
    private val prefs get() = LanguagePreferences.getInstance()

    @Before
    fun setUp() {
        // Reopening the database before each test keeps rows written by an earlier test out of
        // this one.
        app.tab.openFreshDatabase()
        // No network: the splash's probe fails at once and the offline path runs.
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
    }

    /** The activities a test starts, destroyed after it so none stays on the event bus. */
    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * setup() takes the activity through create, start and resume; the controller is added to
     * opened before get(), so tearDown destroys it even if the test fails later.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()

    @After
    fun tearDown() {
        // runCatching lets every remaining controller be destroyed even when destroying an earlier
        // one throws.
        opened.forEach { runCatching { it.destroy() } }
        // System properties are process-wide, so clearing them keeps the next test's splash from
        // reading this test's consent answers.
        System.clearProperty("ump.consent.status")
        System.clearProperty("ump.privacy.options")
    }

    private fun splash() = open(SplashActivity::class.java)

    /**
     * Idling the main looper runs the work Home posted while starting before the caller inspects
     * its pages.
     */
    private fun home(intent: Intent = Intent()) = open(HomeActivity::class.java, intent)
        .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun laterStartsLandOnHomeWithBrowserAndDownloadsPages() {
        // With KEY_FIRST_LANGUAGE stored as false, the first run counts as done and the splash
        // routes straight to Home.
        prefs.put(false, "KEY_FIRST_LANGUAGE")
        val intent = awaitNextActivity(splash())
        assertEquals(HomeActivity::class.java.name, intent.component!!.className)
        // Both flags must be set, so Home starts a new task that replaces the splash's task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags)

        val home = home(intent)
        val pages = home.supportFragmentManager.fragments
        assertTrue(pages.any { it is HomeWrapFragment })
        assertTrue(pages.any { it is LibraryFragment })
        // Page 0 is the browser page and page 1 is downloads; the bottom bar's selection moves the
        // pager.
        assertEquals(0, home.binding.pager.currentItem)
        home.binding.bottomBarHome.selectedItemId = R.id.item_downloads
        assertEquals(1, home.binding.pager.currentItem)
        // A download notification's tap opens the downloads page too.
        home.binding.bottomBarHome.selectedItemId = R.id.item_tab
        // Selecting the tab item first moves the pager away from page 1, so landing on page 1
        // afterwards comes from the intent.
        home.handleDownloadIntent(Intent().putExtra("extra_status", "STATUS_DOWNLOADING"))
        assertEquals(1, home.binding.pager.currentItem)
        // A link shared to the app opens in the browser page after 2 s.
        val shared = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "https://127.0.0.1/v")
        home.handleSharedIntent(shared)
        // idleFor moves the looper clock forward 2 s, so the delayed switch runs without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(R.id.item_tab, home.binding.bottomBarHome.selectedItemId)
        // The handled text extra is removed from the intent, so handling the same intent again
        // finds no link.
        assertFalse(shared.hasExtra(Intent.EXTRA_TEXT))
        // Home listens for connectivity changes for the downloads page.
        assertTrue(shadowOf(home.application).registeredReceivers.any { it.broadcastReceiver is NetworkChangeReceiver })
        // Back on a tab's home page (BackPressedEvent) warns first; a second press leaves.
        EventBus.getDefault().post(app.events.BackPressedEvent())
        assertFalse(home.isFinishing)
        EventBus.getDefault().post(app.events.BackPressedEvent())
        assertTrue(home.isFinishing)
    }

    @Test
    fun firstRunChoosesALanguageThenTutorialThenHome() {
        // KEY_FIRST_LANGUAGE is never written in this test, so the splash treats this start as the
        // first run and opens FirstActivity.
        val first = awaitNextActivity(splash())
        assertEquals(FirstActivity::class.java.name, first.component!!.className)
        val firstScreen = open(FirstActivity::class.java, first)
        firstScreen.findViewById<android.view.View>(R.id.tvLetStart).performClick()
        // nextStartedActivity takes the latest started intent off the shadow's queue.
        val languageIntent = shadowOf(firstScreen).nextStartedActivity
        assertEquals(LanguageAct::class.java.name, languageIntent.component!!.className)

        val language = open(LanguageAct::class.java, languageIntent)
        // Idling lets the LanguageFragment's commit and the list's data arrive before the fragment
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = language.supportFragmentManager.fragments.filterIsInstance<LanguageFragment>().single()
        val list = (fragment.mViewBinding as ListFrameBinding).rcvLanguage
        // Under Robolectric a RecyclerView binds no view holders until it is measured and laid
        // out; without this, findViewHolderForAdapterPosition returns null.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        // The fourth row is French (after the device default, English and Spanish).
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        (fragment.mViewBinding as ListFrameBinding).ivDone.performClick()
        assertEquals("fr", AppSettings.getLangCode())
        // The default passed to get is true, so the assert passes only if Done actually wrote
        // false.
        assertFalse(prefs.get(true, Boolean::class.java, "KEY_FIRST_LANGUAGE"))
        assertTrue(language.isFinishing)
        val tutorialIntent = shadowOf(language).nextStartedActivity
        assertEquals(TutorialActivity::class.java.name, tutorialIntent.component!!.className)

        // Closing the tutorial of the first run opens Home; a later tutorial only closes.
        val tutorial = open(TutorialActivity::class.java, tutorialIntent)
        tutorial.mViewBinding.ivClose.performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(tutorial).nextStartedActivity.component!!.className)
        // Opened without the first run's intent, the tutorial closes on ivClose instead of opening
        // Home.
        val again = open(TutorialActivity::class.java)
        again.mViewBinding.ivClose.performClick()
        assertTrue(again.isFinishing)
        assertEquals(null, shadowOf(again).nextStartedActivity)

        // The next start skips the first run.
        assertEquals(HomeActivity::class.java.name, awaitNextActivity(splash()).component!!.className)

        // Later, Done without a tap keeps French, and the default row goes back to the device's.
        for ((row, code) in listOf(null to "fr", 0 to "")) {
            val later = open(LanguageAct::class.java)
            shadowOf(Looper.getMainLooper()).idle()
            val shown = later.supportFragmentManager.fragments.filterIsInstance<LanguageFragment>().single()
            val rows = (shown.mViewBinding as ListFrameBinding).rcvLanguage
            rows.measure(1080, 1920); rows.layout(0, 0, 1080, 1920)
            // A null row taps nothing, so Done keeps the stored "fr". Row 0 is the device default,
            // which is stored as an empty code.
            row?.let { rows.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
            (shown.mViewBinding as ListFrameBinding).ivDone.performClick()
            assertEquals(code, AppSettings.getLangCode())
        }
    }

    @Test
    fun rateEventsShowTheRatingDialogAtTheThresholdAndFiveStarsOpenTheStore() {
        val home = home()
        // Looks up the dialog by its "rating" tag; the nullable cast gives null while no dialog is
        // shown.
        fun dialog() = home.supportFragmentManager.findFragmentByTag("rating") as RatingDialog?
        // The default configuration asks after 3 events.
        repeat(2) { EventBus.getDefault().post(RateEvent()) }
        // Idling after the posts lets any dialog commit run before the lookup, so a null result
        // means no dialog was asked for.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, dialog())
        EventBus.getDefault().post(RateEvent())
        shadowOf(Looper.getMainLooper()).idle()
        val rating = dialog()!!
        rating.requireView().findViewById<RatingBar>(R.id.ratingBar).rating = 5f
        rating.requireView().findViewById<android.view.View>(R.id.tvSubmit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Five stars followed by Submit opens the store page for this package through a market:
        // URI.
        assertEquals("market://details?id=${home.packageName}", shadowOf(home).nextStartedActivity.dataString)
        // Once rated it never asks again.
        repeat(10) { EventBus.getDefault().post(RateEvent()) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, dialog())
    }

    @Test
    fun downloadBadgeCountsRunningDownloadsAndAFinishedOneOffersPlay() {
        // Every call builds the same entity, id 7, with the given status; the rating count below
        // still counts each COMPLETED post as one event.
        fun row(status: DownloadStatus) = DownloadEntity(7, "http://127.0.0.1/7", "", "", "clip", ".mp4", 1L, "", status,
            0L, 2048L, 2048L, 1000L, -1L, MediaType.VIDEO, "", false)
        val home = home()
        // The count of running downloads, as the downloads page posts it, shows on the bottom bar's badge.
        val badge = { home.binding.bottomBarHome.getBadge(R.id.item_downloads)!! }
        assertFalse(badge().isVisible)
        EventBus.getDefault().post(DownloadCountEvent(2))
        assertTrue(badge().isVisible)
        assertEquals(2, badge().number)
        EventBus.getDefault().post(DownloadCountEvent(0))
        // A count of 0 hides the badge instead of showing a zero.
        assertFalse(badge().isVisible)

        // A finished download shows its name in a snackbar whose Play opens the player.
        LibraryTestFiles.place(7, "clip", ".mp4", MediaType2.VIDEO, 2048, 1000)
        EventBus.getDefault().post(DownloadUpdateEvent(row(DownloadStatus.COMPLETED)))
        // The !! fails the test if the finished download made no snackbar.
        val snackbar = SnackbarHelper.snackbar!!
        assertTrue(snackbar.isShownOrQueued)
        assertEquals("clip", snackbar.view.findViewById<android.widget.TextView>(R.id.tvFileName).text.toString())
        snackbar.view.findViewById<android.view.View>(R.id.tvPlay).performClick()
        // Play looks up the item as a library task, so the test waits for the tasks before reading
        // the started activity.
        LibraryTestFiles.awaitTasks()
        val player = shadowOf(home).nextStartedActivity
        assertEquals(PlayerMediaActivity::class.java.name, player.component!!.className)
        assertEquals("clip", player.getParcelableExtra<MediaLibraryItem>("extra_media_info")!!.fileName)

        // The third finished download asks for a rating (the default configuration asks after 3).
        assertEquals(null, home.supportFragmentManager.findFragmentByTag("rating"))
        // Together with the COMPLETED post above, these two make 3 finished downloads, which
        // reaches the threshold.
        repeat(2) { EventBus.getDefault().post(DownloadUpdateEvent(row(DownloadStatus.COMPLETED))) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.supportFragmentManager.findFragmentByTag("rating") is RatingDialog)
    }

    /** The splash's online path under the consent stand-in's answer. */
    private fun onlinePath(status: String, privacyOptions: String) {
        // tearDown clears both properties after the test.
        System.setProperty("ump.consent.status", status)
        System.setProperty("ump.privacy.options", privacyOptions)
        prefs.put(false, "KEY_FIRST_LANGUAGE")
        // Without network the offline path runs first; then the probe's other answer is given.
        val splash = splash()
        // The first routing is the offline path's start of Home; its intent is discarded.
        awaitNextActivity(splash)
        // Clearing started lets the splash route a second time for the run below.
        splash.started = false
        // Runs the probe's success path on the splash, which now reads the consent answers set
        // above.
        OnResultRunnable(splash).invoke()
        assertEquals(HomeActivity::class.java.name, awaitNextActivity(splash).component!!.className)
    }

    @Test
    fun consentGivenKeepsAdsAndRefusedSwitchesThemOff() {
        // OBTAINED leaves ads enabled; a second run answered REQUIRED in the same test turns off
        // both the ads flag and the interstitial flag.
        onlinePath("OBTAINED", "REQUIRED")
        assertTrue(MyApplication.isAdsEnabled)
        onlinePath("REQUIRED", "REQUIRED")
        assertFalse(MyApplication.isAdsEnabled)
        assertFalse(MyApplication.isInterAdEnabled)
    }
}
