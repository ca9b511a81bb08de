/*
 * Hosts the app's main screen: a two-page ViewPager2 driven only by a bottom navigation bar, with
 * a home page and a downloads page. Setup runs in init, which registers with EventBus and wires
 * the pager, the badge and the tab listener, then may show an update dialog. Incoming intents for
 * shared text or download notifications are handled both at startup and in onNewIntent. Most later
 * behaviour arrives as EventBus events on the main thread: tab switches, badge counts, finished
 * downloads, rating prompts and exit taps. The registration in init is undone in onDestroy.
 */
package com.dorvetor.freedownloadvideo.ui.home

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import converter.toLocalEntity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.dorvetor.freedownloadvideo.AppConfig
import com.dorvetor.freedownloadvideo.MyApplication
import com.dorvetor.freedownloadvideo.R
import d9.SnackbarHelper
import d9.ToastHelper
import d9.ToastLength
import app.home.tabs.HomeWrapFragment
import app.callbacks.MultiArgTaskRunnable
import ui.activity.BaseBindingActivity
import eb.openStore
import eb.runDelayed
import app.events.DownloadUpdateEvent
import app.events.ExitAppEvent
import app.events.PlayVideoEvent
import app.events.SwitchTabEvent
import app.events.UpdateBadgeEvent
import app.dialog.RatingDialog
import app.dialog.RatingManager
import app.dialog.SimpleDialog
import app.ads.InterstitialAd
import app.favorite.FavoriteAdapter
import app.ui.click.LibraryFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core.MediaShareHelper.openMedia
import app.databinding.MainScreenBinding
import app.event.EventGoToWebsiteStep1
import app.event.EventGoToWebsiteStep2
import app.event.RateEvent
import app.download.db.DownloadStatus
import app.settings.LanguagePreferences

class HomeActivity : BaseBindingActivity<MainScreenBinding>() {

    companion object {
        /**
         * Pager position used when the saved state has no page number; 0 is PageTab.HOME_PAGE.
         */
        const val DEFAULT_TAB_INDEX = 0
    }

    val isViewBindingEnabled = true

    /**
     * Created on first use by the pager adapter, so both fragments exist once the adapter is
     * built.
     */
    val homeFragment = lazy { HomeWrapFragment() }
    private val downloadsFragment = lazy { LibraryFragment() }

    /**
     * List order must match PageTab ordinals: index 0 is the home fragment and index 1 is the
     * downloads fragment, because selectTab passes the ordinal as the pager position.
     */
    private val pagerAdapter = lazy {
        FavoriteAdapter(
            arrayListOf<Fragment>(
                homeFragment.value,
                downloadsFragment.value,
            ),
            supportFragmentManager,
            lifecycle,
        )
    }

    private val viewModel: HomeViewModel by viewModel()

    /**
     * True for 1500 ms after the first exit request; a second ExitAppEvent inside that window
     * finishes the activity.
     */
    private var exitPending = false

    /** The downloads page (ProgressFragment) follows connectivity, so Home registers the receiver. */
    override fun isNetworkMonitored() = true

    override fun initObserver() {
        // Events whose data is null are ignored; otherwise the chosen item is opened through
        // openMedia.
        viewModel.itemChosen.observe(this) { event ->
            event.data?.let {
                openMedia(this, it, true)
            }
        }
    }

    override fun init() {
        // Clearing before inflating keeps the menu from holding duplicate items if init runs again
        // on the same view.
        binding.bottomBarHome.menu.clear()
        binding.bottomBarHome.inflateMenu(R.menu.bottom_bar_home)

        InterstitialAd.getInstance().attach(this)

        // Must precede any posted event this activity should receive; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this)

        binding.pager.adapter = pagerAdapter.value
        // Swiping is disabled, so pages change only through selectTab, which is called by the
        // bottom bar, intents and events.
        binding.pager.isUserInputEnabled = false
        binding.pager.offscreenPageLimit = 3

        // The downloads badge is created up front but hidden until onUpdateBadge gets a positive
        // count.
        binding.bottomBarHome.getOrCreateBadge(R.id.item_downloads).apply {
            this.backgroundColor =
                ContextCompat.getColor(this@HomeActivity, R.color.badge_bg_color)
            this.badgeTextColor =
                ContextCompat.getColor(this@HomeActivity, R.color.badge_text_color)
            this.isVisible = false
        }

        // Both handlers run here for the launch intent and again in onNewIntent for intents
        // delivered to the running activity.
        handleSharedIntent(intent)
        handleDownloadIntent(intent)

        binding.bottomBarHome.setOnItemSelectedListener { item ->
            // The interstitial comes before the downloads page; the page is selected as soon as showAd returns.
            if (item.itemId == R.id.item_downloads) InterstitialAd.getInstance().showAd(this) {}
            when (item.itemId) {
                R.id.item_tab -> selectTab(PageTab.HOME_PAGE)
                R.id.item_downloads -> selectTab(PageTab.DOWNLOAD_PAGE)
                else -> {}
            }
            return@setOnItemSelectedListener true
        }

        // An empty reselect listener means tapping the current tab again does nothing.
        binding.bottomBarHome.setOnItemReselectedListener { }

        when {
            // A forced update is checked first, so it wins when both flags are set; its dialog has
            // no cancel button and cannot be dismissed, leaving the update link as the only
            // action.
            AppConfig.instance.config().isForceUpdate() -> {
                SimpleDialog(this, false).apply {
                    setCancelable(false)
                    showDialog(
                        onConfirm = { openUpdateUrl() },
                        title = getString(R.string.update_title),
                        desc = getString(R.string.update_body),
                        confirm = getString(R.string.update_confirm),
                    )
                }
            }

            // An optional update adds a "later" cancel button, but like the forced case the dialog
            // cannot be cancelled by back or outside taps.
            AppConfig.instance.config().isOptionalUpdate() -> {
                SimpleDialog(this).apply {
                    setCancelable(false)
                    showDialog(
                        onConfirm = { openUpdateUrl() },
                        title = getString(R.string.update_title),
                        desc = getString(R.string.update_body),
                        confirm = getString(R.string.update_confirm),
                        cancel = getString(R.string.update_later)
                    )
                }
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The status bar is made transparent and the window draws the system bar backgrounds
        // itself, so content can sit under the status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    override fun inflateBinding(inflater: LayoutInflater): MainScreenBinding {
        // Each required child is looked up in turn; missingId always holds the ID currently being
        // checked, so the exception names the first view not found. For example, if the bottom bar
        // exists but the pager does not, the message names viewpagerMain.
        val view = inflater.inflate(R.layout.activity_home, null, false)
        var missingId = R.id.bottomBarHome
        val bottomBarHome = ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.bottomBarHome)
        if (bottomBarHome != null) {
            missingId = R.id.viewpagerMain
            val viewpagerMain = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewpagerMain)
            if (viewpagerMain != null) {
                return MainScreenBinding(view as FrameLayout, bottomBarHome, viewpagerMain)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Runs after super so the binding already exists; a missing key falls back to
        // DEFAULT_TAB_INDEX.
        val position = savedInstanceState.getInt("page_number", DEFAULT_TAB_INDEX)
        binding.pager.setCurrentItem(position, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt("page_number", binding.pager.currentItem)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        handleSharedIntent(intent)
        handleDownloadIntent(intent)
    }

    fun handleDownloadIntent(intent: Intent?) {
        // Intents without an "extra_status" string are ignored, as are unknown status values.
        intent?.getStringExtra("extra_status")?.let { status ->
            when (status) {
                "STATUS_DOWNLOADING" -> {
                    binding.bottomBarHome.selectedItemId = R.id.item_downloads
                    selectTab(PageTab.DOWNLOAD_PAGE)
                }

                "STATUS_DOWNLOADED" -> {
                    // A missing download id yields -1, which is passed on as -1L to playMedia.
                    val taskId = intent.getIntExtra("extra_download_id", -1)
                    EventBus.getDefault().post(PlayVideoEvent())
                    viewModel.playMedia(taskId.toLong())
                }
            }
        }
    }

    fun handleSharedIntent(intent: Intent?) {
        // Handle for shared text.
        val url = intent?.getStringExtra(Intent.EXTRA_TEXT) ?: ""

        // Intents with no EXTRA_TEXT, or only whitespace, schedule nothing; otherwise the runnable
        // is posted on the main looper after 2000 ms.
        if (!url.isBlank()) {
            Handler(Looper.getMainLooper()).postDelayed(MultiArgTaskRunnable(this, url, 2, intent), 2000L) // Delay 2 secs.
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoToWebsite(event: EventGoToWebsiteStep1) {
        // The item is assigned only when it differs, so no selection is triggered when home is
        // already chosen.
        with (binding.bottomBarHome) {
            if (selectedItemId != R.id.item_tab) {
                selectedItemId = R.id.item_tab
            }
        }

        selectTab(PageTab.HOME_PAGE)
        // The link, result message and background flag are re-posted as the second step only after
        // the home page has been made current.
        EventBus.getDefault().post(
            EventGoToWebsiteStep2(event.link, event.resultMessage, event.isBackground)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchTab(event: SwitchTabEvent) {
        with (binding.bottomBarHome) {
            if (selectedItemId != R.id.item_tab) {
                selectedItemId = R.id.item_tab
            }
        }

        selectTab(PageTab.HOME_PAGE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateBadge(event: UpdateBadgeEvent) {
        binding?.let {
            it.bottomBarHome.getOrCreateBadge(R.id.item_downloads).apply {
                // The badge shows only for counts above zero; a count of 0 hides it while still
                // storing 0 as its number.
                this.isVisible = event.count > 0
                this.number = event.count
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDownloadData(event: DownloadUpdateEvent) {
        // Only downloads whose status is COMPLETED trigger a rating count and a snackbar; other
        // updates and null entities are ignored.
        event.entity?.let { download ->
            if (download.status == DownloadStatus.COMPLETED) {
                // A finished download is the success that counts towards the rating prompt (onRate).
                EventBus.getDefault().post(RateEvent())
                val video = download.toLocalEntity()

                fun playMedia(taskId: Long) {
                    viewModel.playMedia(taskId)
                }

                // A snackbar kept in SnackbarHelper that is still showing is dismissed and
                // cleared, so at most one such snackbar is on screen.
                SnackbarHelper.snackbar?.run {
                    if (isShown) {
                        dismiss()
                        SnackbarHelper.snackbar = null
                    }
                }

                val view = LayoutInflater.from(this)
                    .inflate(R.layout.snack_bar_downloaded, null, false)
                // Like inflateBinding, missingId advances through ivMedia, ivStatus, tvFileName
                // and tvPlay, so a failed lookup reports the view that was absent.
                var missingId = R.id.ivMedia
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivMedia) != null) {
                    missingId = R.id.ivStatus
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.ivStatus) != null) {
                        missingId = R.id.tvFileName
                        val tvFileName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvFileName)
                        if (tvFileName != null) {
                            missingId = R.id.tvPlay
                            val tvPlay = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvPlay)
                            if (tvPlay != null) {
                                val snackContent = view as LinearLayoutCompat
                                val root = binding.root
                                // The snackbar's own text is empty; its layout has no padding and
                                // shows the inflated custom view instead.
                                val snackbar = Snackbar.make(root, "", Snackbar.LENGTH_LONG)
                                SnackbarHelper.snackbar = snackbar
                                val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
                                val bottomMargin: Int

                                val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")

                                // The system dimen gives the navigation bar height in pixels;
                                // without it 56 dp is used, e.g. 112 px at density 2.0.
                                bottomMargin = if (resourceId > 0) {
                                    // Height returned from system
                                    resources.getDimensionPixelSize(resourceId)
                                } else {
                                    // Default height
                                    (56 * MyApplication.instance.resources.displayMetrics.density).toInt()
                                }

                                // A negative translation lifts the snackbar by that height so it
                                // sits above the navigation bar.
                                snackbarLayout.translationY = -(bottomMargin.toFloat())
                                snackbarLayout.setPadding(0, 0, 0, 0)
                                snackbarLayout.addView(snackContent)

                                tvFileName.text = video.name
                                // The click plays the finished video by its id through the view
                                // model.
                                tvPlay.setOnClickListener {
                                    playMedia(video.id.toLong())
                                }
                                SnackbarHelper.snackbar?.show()
                                return
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRate(event: RateEvent) {
        val status = RatingManager.instance
        // The stored counter is increased by one before any check, so the checks below read the
        // value after this event.
        LanguagePreferences.getInstance().put(status.count() + 1, status.countKey)

        // Cases are tried in order: a never-show flag blocks the prompt; the first time count()
        // reaches rateThreshold the counter resets and the threshold flag is set; afterwards the
        // prompt shows whenever count() is a positive multiple of rateInterval, again resetting
        // the counter. For example, with an interval of 5, a count() of 5 shows the dialog and
        // stores 0.
        val showRate = when {
            // Can not show rate for ever.
            LanguagePreferences.getInstance().get(false, Boolean::class.java, status.neverShowKey) as Boolean -> false

            !(LanguagePreferences.getInstance().get(false, Boolean::class.java, status.thresholdReachedKey) as Boolean) &&
                status.count() >= AppConfig.instance.config().rateThreshold() -> {
                LanguagePreferences.getInstance().put(0, status.countKey)
                LanguagePreferences.getInstance().put(true, status.thresholdReachedKey)
                true
            }

            status.count() > 0 && status.count() % AppConfig.instance.config().rateInterval() == 0 -> {
                LanguagePreferences.getInstance().put(0, status.countKey)
                true
            }

            else -> false
        }

        if (showRate) {
            val dialog = RatingDialog()
            dialog.show(supportFragmentManager, "rating")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExit(event: ExitAppEvent) {
        if (exitPending) {
            // A second request while exitPending is still true closes the activity.
            finish()
        } else {
            ToastHelper.show(this, R.string.tap_again_to_exit, ToastLength.LONG)
            exitPending = true

            // Clears the flag after 1500 ms, so a later tap again shows the toast instead of
            // exiting.
            runDelayed(1500L) {
                exitPending = false
            }
        }
    }

    fun selectTab(tab: PageTab) {
        // The enum ordinal is the pager position, and the page changes without a scroll animation.
        binding.pager.setCurrentItem(tab.ordinal, false)
    }

    enum class PageTab {
        /**
         * Declaration order matters: HOME_PAGE is 0 and DOWNLOAD_PAGE is 1, matching the adapter's
         * fragment list.
         */
        HOME_PAGE, DOWNLOAD_PAGE
    }
}

// Opens the configured update link: a web URL, a store id, or this app's own store page.
fun HomeActivity.openUpdateUrl() {
    try {
        val updateLink = AppConfig.instance.config().updateLink()
        // Any link starting with "http", https included, is opened in a viewer; a non-empty other
        // value goes to openStore, and an empty one opens the store page for this package.
        if (updateLink.startsWith("http")) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(updateLink)))
        } else if (updateLink.isNotEmpty()) {
            openStore(updateLink)
        } else {
            openStore(packageName)
        }
    } catch (e: Exception) {
        // Any exception thrown while launching either target is caught and reported with a toast
        // instead of crashing.
        ToastHelper.show(this, R.string.common_unable_find_market, ToastLength.LONG)
    }
}
