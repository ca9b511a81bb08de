/*
 * Runs one browser tab: a WebView built in code under an address bar, a home grid of favorites,
 * search suggestions and a floating download button. initWebView sets up the WebView, its clients,
 * the media bridge and the download listener, while bindListeners and setupRecyclerViews wire the
 * bar, adapters and view-model data, and applyUiState switches between home and page mode for each
 * tab state. Media from the download listener or the clipboard reaches onMediaDetected, which
 * either parses at once or stores pendingAction for the download button. Long presses travel
 * through onCreateContextMenu and TabWebHandler to a LongPressDialog.
 */
package app.tab

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ContextMenu
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBindings

import com.dorvetor.freedownloadvideo.ConfigManager
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.tab.CustomConstrainLayout
import com.dorvetor.freedownloadvideo.ui.tab.fragment_tab.FragmentTabViewModel
import com.dorvetor.freedownloadvideo.widget.ExtendedEditText

import app.databinding.*
import app.databinding.ItemCardActionsBinding
import app.home.tabs.HomeWrapFragment
import app.popupmenu.PopupMoreSettingWebView
import app.dialog.SslPolicyManager
import app.dialog.VideoChromeClient
import app.mediaui.CannotFindVideoDialog
import app.mediaui.MediaDialogLauncher
import app.parsemedia.ParseMediaDialog
import app.image.MediaUtils
import download.ProgressInfo
import app.ui.adapter.DownloadListAdapter
import app.ui.adapter.SearchAdapter
import app.feed.LinkEntry
import app.events.BackPressedEvent
import app.events.ClearCookiesEvent
import app.events.FavoriteUpdatedEvent
import app.events.TabShortImageEvent
import app.events.ThumbnailUpdatedEvent
import app.event.DesktopSiteChangedEvent
import app.event.TabDeletedEvent
import app.event.TabsChangedEvent
import app.event.NavigationEvent.NavigationAction
import app.event.NavigationEvent
import app.event.NavigationState
import app.event.TabOperationEvent
import app.ads.InterstitialAd
import app.ads.NativeAd
import app.ads.NativeAdPrimary
import app.ads.NativeAdSecondary
import app.extractor.MediaCollectionList
import app.extractor.MediaExtractor2.SourceType
import app.extractor.ScriptLink
import app.extractor.VideoSiteBridge
import app.settings.AppSettings
import app.util.CoroutineLauncher
import app.util.DisplayUtils
import app.util.Verify
import app.util.attachBridge
import app.util.gone
import app.util.releaseFocus
import app.util.setSafeClickListener
import app.util.setVisible
import app.util.textChanges
import app.util.visible
import ui.recommend.RecommendWebsiteDialog
import ui.base.BaseFragment
import webview.ui.LongPressDialog
import webview.ui.WebUtils
import webview.ui.FavoriteItem

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import java.lang.ref.WeakReference
import java.net.URLEncoder
import androidx.lifecycle.Observer
import app.event.EventGoToWebsiteStep1
import kotlin.jvm.internal.FunctionAdapter
import adblock.AdBlockHosts
import adblock.AdBlockHostsLoader

@SuppressLint("ClickableViewAccessibility")
class TabWebFragment : BaseFragment<FragTabViewBinding>(),
    ClipboardManager.OnPrimaryClipChangedListener {

    /**
     * Injected by Koin; it supplies the tab state, suggestions, favorites and tab count that the
     * observers below render.
     */
    val viewModel: FragmentTabViewModel by viewModel()
    /**
     * Stays -1 until initWebView reads ARG_TAB_ID; it filters EventBus events, keys the view model
     * calls and names the saved thumbnail.
     */
    var tabId = -1L
    /**
     * True while the home grid is shown instead of a page; applyUiState, moveToTab, searchAndLoad
     * and the favorite click all set it, and most visibility rules read it.
     */
    var isHomeShown = true
    var currentUrl: String = ""

    lateinit var webView: WebView
    /**
     * Aliases read by TabDownloadListener; mCurrentDownloadUrl is the page URL fallback for when
     * the WebView reports none.
     */
    val mWebView: WebView get() = webView
    val mCurrentDownloadUrl: String get() = currentUrl
    /**
     * Created in initWebView; onCreateContextMenu obtains its messages, so long-press hit results
     * arrive in TabWebHandler.handleMessage.
     */
    var context_handler: TabWebHandler? = null

    /**
     * Window-creation message taken from ARG_MESSAGE_RESULT; applyUiState hands it this WebView
     * once and then clears it.
     */
    var pendingMessage: Message? = null
    var isPendingLoad = false
    var isLoaded = false
    var canCaptureShot = false
    /**
     * Latest deferred download step, set by onMediaDetected; the download button runs it, and each
     * new detection replaces the previous one.
     */
    var pendingAction: (() -> Unit)? = null
    /**
     * Starts true, so clipboard changes before the first onResume are not read; onPause and
     * onResume keep it current.
     */
    var isPaused = true
    var myEndTime = System.currentTimeMillis()
    /**
     * Both adapters are built on first access, which happens in the recycler setup and in the
     * observers in bindListeners.
     */
    val favoriteAdapter by lazy(CreateCommentsFactory)
    val suggestionAdapter by lazy(CreateHistoryFactory)

    /**
     * Kept as a Lazy so ContextMenuListener can reach the instance through value; downloadDialog
     * delegates to it, so both names share one dialog.
     */
    val downloadDialogLazy = lazy(CreateDialogHolder())
    val downloadDialog by downloadDialogLazy
    val helper by lazy { HelperDialogManager() }
    val mediaParser by lazy { VideoSiteBridge() }
    lateinit var popupMoreSettings: PopupMoreSettingWebView
    val mPopupMoreSettingWebView: PopupMoreSettingWebView get() = popupMoreSettings
    val sslPolicy = SslPolicyManager.instance

    /**
     * Posts to the main looper and holds the tab weakly, so a queued message does not keep a
     * destroyed fragment reachable and is dropped once the tab is gone.
     */
    class TabWebHandler(tab: TabWebFragment) : Handler(Looper.getMainLooper()) {
        private val tabRef = WeakReference(tab)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val tab = tabRef.get() ?: return
            val webView = tabRef.get()?.webView ?: return
            val result = webView.hitTestResult
            val extra = result.extra
            // The url key comes from the bundle that requestFocusNodeHref fills; the hit-test
            // extra stands in when that key is missing.
            var url = msg.data.getString("url") ?: extra
            var imageUrl: String? = null
            // A valid extra replaces the link for plain anchors and becomes the image for image
            // anchors. Example: a long-pressed linked thumbnail keeps the href as url and takes
            // the image source as imageUrl.
            if (extra != null && Verify.isUrl(extra)) {
                when (result.type) {
                    WebView.HitTestResult.SRC_ANCHOR_TYPE -> url = extra
                    WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> imageUrl = extra
                }
            }
            // No dialog is shown unless the final link passes Verify.isUrl.
            if (url != null && Verify.isUrl(url)) {
                val dialog = LongPressDialog(tab.requireContext())
                val dialogListener = ContextMenuListener(tab, webView)
                dialog.lastLink = url
                dialog.selectedLink = imageUrl
                dialog.listener = dialogListener
                val binding = dialog.binding
                binding.title.text = url
                if (imageUrl.isNullOrEmpty()) {
                    val lastDotIndex = url.lastIndexOf('.')
                    val supportedImageExtensions =
                        listOf(".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp")
                    // The range needs a dot that is not the last character: no dot gives -1 and a
                    // trailing dot gives length - 1, and both fall outside it.
                    val isImageByExtension = if (lastDotIndex in 0 until (url.length - 1)) {
                        val extension = url.substring(lastDotIndex)
                        extension in supportedImageExtensions
                    } else {
                        false
                    }
                    if (isImageByExtension) {
                        dialog.selectedLink = url
                    }
                }
                // The image placeholder shows only when an image link was found, by hit type or by
                // extension.
                binding.placeholder.setVisible(!dialog.selectedLink.isNullOrEmpty())
                dialog.show()
            }
        }

        // Lớp lắng nghe menu ngữ cảnh
        private inner class ContextMenuListener(
            private val tab: TabWebFragment,
            private val webView: WebView,
        ) :
            LongPressDialog.LongPressListener {
            /**
             * Both open actions post EventGoToWebsiteStep1 for another component to handle; the
             * background variant differs only by its third argument, true.
             */
            override fun onOpenNewTab(url: String) {
                org.greenrobot.eventbus.EventBus.getDefault().post(
                    EventGoToWebsiteStep1(
                        url,
                        null
                    )
                )
            }

            override fun onOpenBackgroundTab(url: String) {
                org.greenrobot.eventbus.EventBus.getDefault().post(
                    EventGoToWebsiteStep1(url, null, true)
                )
            }

            /**
             * Parses the image through ParseMediaDialog and uses the page URL, or currentUrl when
             * the WebView has none, as the referrer; a non-null result opens the shared download
             * dialog.
             */
            override fun onSaveImage(url: String) {
                ParseMediaDialog.newInstance(
                    ProgressInfo(
                        webView.url ?: tab.currentUrl,
                        SourceType.IMAGE_COMMON,
                        ScriptLink(
                            url,
                            "Image",
                            webView.url ?: tab.currentUrl
                        )
                    )
                ) { it?.let(ShowMediaDialogAction()) }.show(tab.childFragmentManager, "Ada")
            }

            override fun onShare(url: String) {
                tab.context?.let { WebUtils.shareLink(it, url) }
            }

            override fun onCopyLink(url: String) {
                tab.context?.let {
                    WebUtils.copyToClipboard(it, url, it.getString(R.string.copied))
                }
            }

            /**
             * Shows its result in downloadDialogLazy.value, the same dialog instance that
             * onMediaDetected uses.
             */
            inner class ShowMediaDialogAction : (MediaCollectionList) -> Unit {
                override fun invoke(mediaWrap: MediaCollectionList) {
                    tab.downloadDialogLazy.value.show(
                        tab.childFragmentManager,
                        mediaWrap
                    )
                }
            }
        }
    }

    /**
     * Sources in this first list are parsed at once and the result is shown. Any other source only
     * marks the download button and defers parsing until the button is tapped.
     */
    fun onMediaDetected(type: SourceType, data: ScriptLink) {
        when (type) {
            SourceType.FACEBOOK_VIDEO,
            SourceType.INSTAGRAM,
            SourceType.FACEBOOK_IMAGE,
            SourceType.TUMBLR_VIDEO,
            SourceType._9GAG_VIDEO,
            SourceType.IMGUR_VIDEO,
            SourceType.COMMON_NEXT,
            SourceType.TWITTER_POST,
            SourceType.IMAGE_COMMON -> {
                // The page title labels the request, with the processing string used while the
                // WebView has no title.
                val webTitle = webView.title ?: resources.getString(R.string.processing)
                val request = ProgressInfo(webTitle, type, data)
                // On a result the dialog opens, pendingAction is set so the download button can
                // reopen it, and the button is marked only when the result has items.
                val callback: (MediaCollectionList) -> Unit = { mediaWrap ->
                    downloadDialog.show(childFragmentManager, mediaWrap)
                    this.pendingAction = ShowPrimaryDialogAction(this, mediaWrap)
                    toggleDownloadFrame(mediaWrap.hasItems())
                }
                val newDialog = ParseMediaDialog.newInstance(request) { it?.let(callback) }
                newDialog.show(childFragmentManager, "Ada")
            }

            else -> {
                // The button is marked only for a non-blank primary link; a blank link still sets
                // pendingAction but leaves ivDownload unselected.
                toggleDownloadFrame(!data.primaryData.isBlank())
                // Title and request are built when the button is tapped, so they describe the page
                // shown at that moment.
                this@TabWebFragment.pendingAction = {
                    val webTitle = webView.title ?: resources.getString(R.string.processing)
                    val request = ProgressInfo(webTitle, type, data)
                    val callback = MediaWrapResultHandler(this@TabWebFragment)
                    val newDialog = ParseMediaDialog.newInstance(request) { it?.let(callback) }
                    newDialog.show(childFragmentManager, "Ada")
                }
            }
        }
    }

    /**
     * Binds the layout by hand: each lookup first stores its ID in missingId, and a failed lookup
     * leaves run early, so the exception below names the view that is missing.
     */
    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): FragTabViewBinding {
        val view = inflater.inflate(R.layout.frag_tab_view, group, false)
        var missingId = R.id.actionBar
        run {
            val actionBar =
                ViewBindings.findChildViewById<CustomConstrainLayout>(view, missingId) ?: return@run
            missingId = R.id.containerHome
            val containerHome =
                ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.edtAddress
            val edtAddress =
                ViewBindings.findChildViewById<ExtendedEditText>(view, missingId) ?: return@run
            missingId = R.id.frameAds
            val frameAds = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = R.id.frameDownload
            val frameDownload =
                ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = R.id.frameSearch
            val frameSearch = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = R.id.frameVideo
            val frameVideo = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = R.id.frameWebView
            val frameWebView =
                ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = R.id.ivDownload
            val ivDownload =
                ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.ivDownload2
            val ivDownload2 =
                ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.ivEnter
            // Some views are only checked for presence: the layout must contain them, but the
            // binding does not store them.
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.ivHelp
            val ivHelp =
                ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.ivHome
            val ivHome =
                ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.ivMoreSetting
            val ivMoreSetting =
                ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.ivRefreshOrClear
            val ivRefreshOrClear =
                ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.ivSetting
            val ivSetting =
                ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.lnDownload
            val lnDownload = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = R.id.lnDownloadLink
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@run
            missingId = R.id.lnHowToDownload
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@run
            missingId = R.id.lnTabs
            val lnTabs = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            // The root cast is unchecked, so a layout whose root is not a ConstraintLayout throws
            // ClassCastException here.
            val root = view as ConstraintLayout
            missingId = R.id.progressWebView
            val progressWebView =
                ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@run
            missingId = R.id.rcvFavorite
            val rcvFavorite =
                ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = R.id.rcvSearch
            val rcvSearch = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = R.id.tvDownloadFromLink
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.tvHowToDownload
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvPasteLink
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.tvSearch
            val tvSearch =
                ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.tvTabCount
            val tvTabCount = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvTitle
            val tvTitle =
                ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            return FragTabViewBinding(
                root, actionBar, containerHome, edtAddress,
                frameAds, frameDownload, frameSearch, frameVideo,
                frameWebView, ivDownload, ivDownload2, ivHelp, ivHome,
                ivMoreSetting, ivRefreshOrClear, ivSetting, lnDownload, lnTabs,
                progressWebView, rcvFavorite, rcvSearch, tvSearch, tvTabCount,
                tvTitle
            )
        }
        // Reached only when one of the return@run exits fired.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun bindListeners() {
        binding.ivMoreSetting.setOnClickListener(ViewClickListener(this, 0))
        binding.lnTabs.setOnClickListener { getParentTabFragment()?.showTabDialog() }
        binding.ivHome.setOnClickListener { moveToTab(tabId, true) }
        // Only edits made while the field has focus reach setCurrentText, so a setText while
        // unfocused, as in setAddressText, fetches no suggestions; distinctUntilChanged drops
        // repeated text.
        binding.edtAddress.textChanges()
            .distinctUntilChanged()
            .onEach { text ->
                if (binding.edtAddress.isFocused) {
                    viewModel.setCurrentText(text.toString())
                }
            }
            .launchIn(lifecycleScope)
        binding.tvSearch.setOnClickListener { moveToTab(tabId, false) }
        // Returning true consumes the search action; other actions fall through to default
        // handling.
        binding.edtAddress.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchAndLoad(v.text.toString())
                true
            } else {
                false
            }
        }
        binding.edtAddress.setOnFocusChangeListener { _, hasFocus ->
            setAddressFocusMode(hasFocus)
        }
        // Focus is released before setAddressText, which ignores a focused field, and that order
        // lets the page URL replace the typed text.
        binding.edtAddress.setOnBackPress {
            binding.edtAddress.releaseFocus()
            if (!isHomeShown) {
                setAddressText(binding.edtAddress, webView.url)
            }
        }
        binding.edtAddress.onHasTextChanged = { hasText ->
            binding.ivRefreshOrClear.setVisible(hasText)
        }
        // Each emission replaces all suggestion items and opens the search frame only when there
        // is at least one.
        viewModel.suggestions.observe(this) { suggestions ->
            suggestionAdapter.items.clear()
            suggestionAdapter.items.addAll(suggestions)
            suggestionAdapter.notifyDataSetChanged()
            setSearchFrameVisible(suggestions.isNotEmpty())
        }
        // Picking a suggestion fills the field and puts the cursor at the end without loading;
        // onWebLinkClick loads at once.
        suggestionAdapter.onSearchSelected = { query ->
            binding.edtAddress.setText(query)
            binding.edtAddress.text?.length?.let {
                binding.edtAddress.setSelection(it)
            }
        }
        suggestionAdapter.onWebLinkClick = { query ->
            searchAndLoad(query)
        }

        // The tab badge shows each tabIndex value; loadTabCount asks for the first one, and
        // onInsertTab asks for later ones.
        viewModel.tabIndex.observe(this) {
            binding.tvTabCount.text = it.toString()
        }
        viewModel.loadTabCount()
        // Swipes on the action bar fake-drag the parent's pager by the given offset; without a
        // HomeWrapFragment parent they do nothing.
        binding.actionBar.onSwipe = setOnSwipe@{
            val parentFragment = getParentTabFragment() ?: return@setOnSwipe
            parentFragment.binding.pager.fakeDragBy(it)
        }

        // A fake drag starts only if none is running, so repeated begin callbacks do not restart
        // it.
        binding.actionBar.onBeginEndSwipe = setOnBeginEndSwipe@{
            val parentFragment = getParentTabFragment() ?: return@setOnBeginEndSwipe
            if (!parentFragment.binding.pager.isFakeDragging) {
                parentFragment.binding.pager.beginFakeDrag()
            }
        }

        binding.actionBar.onEndSwipe = setOnEndSwipe@{
            val parentFragment = getParentTabFragment() ?: return@setOnEndSwipe
            parentFragment.binding.pager.endFakeDrag()
        }
        // Checks run in order: host warnings first, then any pending download action, then the
        // cannot-find-video dialog. Hosts are matched by substring over the whole URL, so a URL
        // that contains a host string anywhere, for example in its query, also counts. The first
        // host always warns; the others warn only while their remote flag is off.
        binding.frameDownload.setSafeClickListener {
            if (webView.url?.contains("youtube.com") == true) {
                RecommendWebsiteDialog(
                    webView.url ?: "",
                    OpenLinkHandler(this@TabWebFragment)
                ).show(childFragmentManager, "YoutubeWarning")
            } else if (webView.url?.contains("facebook.com") == true && ConfigManager.instance.isRemoteEnabled()
                    .not()
            ) {
                RecommendWebsiteDialog(webView.url ?: "", OpenLinkCallback(this@TabWebFragment)).show(
                    childFragmentManager,
                    "FacebookWarning"
                )
            } else if (webView.url?.contains(".tiktok.") == true && ConfigManager.getConfigRemote()
                    .isTiktokEnabled().not()
            ) {
                RecommendWebsiteDialog(
                    webView.url ?: "",
                    OpenLinkAction(this@TabWebFragment)
                ).show(childFragmentManager, "TiktokWarning")
            } else if (webView.url?.contains("instagram.com") == true &&
                ConfigManager.getConfigRemote().isInstagramEnabled().not()
            ) {
                RecommendWebsiteDialog(
                    webView.url ?: "",
                    OpenLinkAltAction(this@TabWebFragment)
                ).show(childFragmentManager, "InstagramWarning")
            } else if (pendingAction != null) {
                pendingAction?.invoke()
            } else {
                val dialog = CannotFindVideoDialog()
                dialog.onDismiss = BookmarkDialogAction(this, dialog)
                dialog.show(childFragmentManager, "CantFoundVideo")
            }
        }

        // The drag listener needs lnDownload's real size, which exists only after layout; the
        // listener removes itself, so this runs once. Height is passed first, then width.
        binding.lnDownload.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val parentWidth = binding.lnDownload.width
                val parentHeight = binding.lnDownload.height
                binding.frameDownload.setOnTouchListener(
                    DragTouchListener(
                        parentHeight,
                        parentWidth
                    )
                )
                binding.lnDownload.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // Xử lý nút xóa văn bản
        binding.ivRefreshOrClear.setOnClickListener {
            // While typing, the button clears the field; otherwise it reloads the page.
            if (binding.edtAddress.isFocused) {
                binding.edtAddress.setText("")
            } else {
                reloadPage()
            }
        }
        binding.ivHelp.setOnClickListener {
            helper.show(childFragmentManager)
        }
    }

    override fun setupRecyclerViews() {
        // Init download state
        toggleDownloadFrame(false)
        binding.rcvSearch.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rcvSearch.adapter = suggestionAdapter

        val gridContext = requireContext()
        val iconSize = resources.getDimensionPixelSize(R.dimen.size_favorite_icon)
        val itemWidth = resources.getDimensionPixelSize(R.dimen.large_margin) + iconSize
        // Span count is the screen width over one cell (icon plus large margin), rounded to the
        // nearest whole number. Example: 1080 px over 200 px is 5.4, plus 0.5 is 5.9, truncated to
        // 5; over 180 px it gives 6.
        val spanCount =
            (gridContext.resources.displayMetrics.widthPixels.toFloat() / itemWidth + 0.5).toInt()
        val gridLayoutManager = GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
        binding.rcvFavorite.layoutManager = gridLayoutManager
        binding.rcvFavorite.adapter = favoriteAdapter

        // Keeps up to 30 offscreen favorite views ready for reuse.
        binding.rcvFavorite.setItemViewCacheSize(30)

        // Both tab-state sources feed applyUiState, so whichever emits last sets the mode.
        viewModel.firstTabState.observe(this) { data ->
            applyUiState(data)
        }
        viewModel.secondTabState.observe(this) { data ->
            applyUiState(data)
        }
        // Favorites render from tabList; clicking one leaves home mode, shows the address bar and
        // loads Verify.toUrl of its link.
        viewModel.tabList.observe(this) { data ->
            favoriteAdapter.setData(data)
        }

        // Thiết lập xử lý sự kiện click cho item
        favoriteAdapter.onItemClick = { position, item ->
            isHomeShown = false
            binding.edtAddress.visible()
            binding.containerHome.gone()
            binding.tvTitle.gone()
            binding.ivHome.visible()
            binding.edtAddress.setBackgroundResource(R.drawable.bgr_text_address_circle)
            binding.edtAddress.setText(Verify.toUrl((item as FavoriteItem).link))
            loadUrl(Verify.toUrl(item.link))
        }
        // The add dialog starts with an empty title and link; onCancelCallback is null, so a
        // cancel runs nothing here.
        favoriteAdapter.addClickListener = {
            val addDialog = AddFavoriteDialog("", "", requireContext())
            val callback = AddFavoriteHandler(this)
            addDialog.apply {
                onCancelCallback = null
                onConfirmCallback = callback
            }
            addDialog.show()
        }
        // Builds the option popup's binding by hand; return@run null sends a missing view to the
        // elvis throw, which names the last ID tried.
        favoriteAdapter.onItemChildClick = { view, position, item ->
            val layoutView =
                LayoutInflater.from(context).inflate(R.layout.popup_favorite_option, null, false)
            var missingId = R.id.lnDelete
            val popupBinding = run {
                val lnDelete =
                    ViewBindings.findChildViewById<LinearLayoutCompat>(layoutView, missingId)
                        ?: return@run null
                missingId = R.id.lnEdit
                val lnEdit =
                    ViewBindings.findChildViewById<LinearLayoutCompat>(layoutView, missingId)
                        ?: return@run null
                missingId = R.id.lnOpenNewTab
                val lnOpenNewTab =
                    ViewBindings.findChildViewById<LinearLayoutCompat>(layoutView, missingId)
                        ?: return@run null
                missingId = R.id.lnOpenNewTabBackground
                val lnOpenNewTabBackground =
                    ViewBindings.findChildViewById<LinearLayoutCompat>(layoutView, missingId)
                        ?: return@run null
                missingId = R.id.tvTitle
                ViewBindings.findChildViewById<TextView>(layoutView, missingId) ?: return@run null
                missingId = R.id.tvTitleBackground
                ViewBindings.findChildViewById<TextView>(layoutView, missingId) ?: return@run null
                // Parameters run four, one, three, two: delete is option one, edit two, new tab
                // three, background tab four.
                ItemCardActionsBinding(
                    layoutView as CardView,
                    lnOpenNewTabBackground,
                    lnDelete,
                    lnOpenNewTab,
                    lnEdit
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " + layoutView.resources.getResourceName(missingId)
            )
            val menuPopupWindow = MenuPopupWindow(popupBinding)
            menuPopupWindow.listener = BookmarkItemActions(this@TabWebFragment, item as FavoriteItem)
            val viewBinding = menuPopupWindow.binding

            try {
                val deleteButton = viewBinding.optionOne
                val editButton = viewBinding.optionTwo
                // Default favorites hide delete and edit, and each hidden option lowers itemCount
                // so the height estimate matches the rows shown.
                deleteButton.setVisible(item.isDefault.not())
                editButton.setVisible(item.isDefault.not())

                var itemCount = menuPopupWindow.itemCount

                if (viewBinding.optionOne.visibility != View.VISIBLE) itemCount--
                if (editButton.visibility != View.VISIBLE) itemCount--
                val itemPosition = IntArray(2)
                view.getLocationOnScreen(itemPosition)
                val popupY = itemPosition[1]
                val screenH = DisplayUtils.screenHeight(view.context)
                val itemH =
                    view.context.resources.getDimensionPixelSize(R.dimen.height_item_popup_favorite_option)
                // Estimated popup height is the visible rows times the row height, plus 15 dp.
                val itemsVisibleHeight =
                    itemH * itemCount + DisplayUtils.dpToPx(view.context, 15f).toInt()

                val distanceToBottom = screenH - popupY
                // When the item's top is closer to the screen bottom than that height, the popup
                // is lifted by its full height; otherwise it is raised by the item's height so its
                // top lines up with the item. Example: screen 2000 px, item top 1800, two 100 px
                // rows plus 45 px gives 245, and 200 < 245 lifts it.
                if (distanceToBottom < itemsVisibleHeight) {
                    menuPopupWindow.showAsDropDown(
                        view, 0,
                        -(itemsVisibleHeight),
                        Gravity.TOP
                    )
                } else {
                    menuPopupWindow.showAsDropDown(view, 0, -view.height, Gravity.TOP)
                }
            } catch (e: Exception) {
            }
        }
        binding.ivSetting.setSafeClickListener {
            // The settings screen is named by a class-name string, so it is resolved only when the
            // intent starts.
            val intent = Intent().setClassName(requireContext(), "com.dorvetor.freedownloadvideo.ui.tab.setting_screen.SettingActivity")
            startActivity(intent)
        }
        // The listener added here is removed in onDestroyView.
        val clipboard =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        clipboard?.addPrimaryClipChangedListener(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initWebView() {
        // Load ads
        InterstitialAd.getInstance().loadAd(requireActivity())
        NativeAdPrimary.getInstance().loadAd()
        NativeAdSecondary.getInstance()
        // The ad frame stays hidden until ShowAdsAction fills it on a load result.
        NativeAd.hideLayout(binding.frameAds)
        val nativeAdSecondary = NativeAdSecondary.getInstance()
        nativeAdSecondary.loadAd()
        val showAds = ShowAdsAction(nativeAdSecondary, this)
        nativeAdSecondary.loadResult.observe(this) { showAds(it) }

        EventBus.getDefault().register(this)
        // The ad-block list is read once, for every tab.
        if (AdBlockHosts.instance!!.hosts.isEmpty()) {
            CoroutineLauncher.launch { AdBlockHostsLoader(requireContext().applicationContext).load() }
        }
        // The argument replaces tabId only when present; otherwise the default stays.
        tabId = arguments?.getLong(ARG_TAB_ID, tabId) ?: tabId
        pendingMessage = arguments?.getParcelable(ARG_MESSAGE_RESULT)

        // The WebView is created in code and fills frameWebView, since -1 is MATCH_PARENT for both
        // sides.
        webView = WebView(requireContext())
        binding.frameWebView.addView(webView, FrameLayout.LayoutParams(-1, -1))
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = BrowserWebViewClient(this)
        // Cookies are turned on globally if they are off, and third-party cookies are allowed for
        // this WebView; onCreateWindow repeats this.
        CookieManager.getInstance().run {
            if (!acceptCookie()) setAcceptCookie(true)
            setAcceptThirdPartyCookies(webView, true)
        }
        // frameWebView and frameVideo go to VideoChromeClient, which switches between the page and
        // full-screen video.
        webView.webChromeClient = TabChromeClient(binding.frameWebView, binding.frameVideo)
        context_handler = TabWebHandler(this)
        val bridge = mediaParser
        // Bridge reports are moved to the main thread, where ResumeUpdateAction applies them to
        // this tab.
        bridge.listener = { type, data ->
            CoroutineLauncher.runOnMain(ResumeUpdateAction(this@TabWebFragment, type, data))
        }
        webView.attachBridge(bridge, null)
        WebUtils.applyUserAgent(webView, AppSettings.isDesktopSite())
        webView.setDownloadListener(TabDownloadListener(this))
        popupMoreSettings = PopupMoreSettingWebView(requireContext())
        // Registering lets a long press reach onCreateContextMenu, which starts the TabWebHandler
        // flow.
        registerForContextMenu(webView)
    }

    /**
     * Input that Verify treats as a URL is normalized. Any other text is URL-encoded and appended to
     * the configured search engine prefix.
     */
    fun searchAndLoad(query: String) {
        val inputTrim = query
        // Any search leaves home mode before loading.
        isHomeShown = false
        // Example: "cats and dogs" is not a URL, so it becomes the engine prefix plus
        // "cats+and+dogs", because URLEncoder writes spaces as '+'.
        val newUrl = if (Verify.isUrl(inputTrim)) {
            Verify.toUrl(inputTrim)
        } else {
            "${AppSettings.getSearchEngine().url}${URLEncoder.encode(query, "UTF-8")}"
        }
        loadUrl(newUrl)
        context?.let {
            DisplayUtils.dismissKeyboardFor(it, binding.edtAddress)
        }
        // Afterwards the keyboard is hidden, the bar returns to its compact layout and the
        // suggestions close.
        setAddressFocusMode(false)
        setSearchFrameVisible(false)
    }

    /**
     * Focus mode hides the side buttons. When unfocused, the title shows only on home and the home
     * button only on a page, and the trailing icon is close while typing and refresh otherwise.
     */
    fun setAddressFocusMode(focusMode: Boolean) {
        binding.ivHelp.setVisible(!focusMode)
        binding.lnTabs.setVisible(!focusMode)
        binding.ivMoreSetting.setVisible(!focusMode)
        binding.tvTitle.setVisible(!focusMode && isHomeShown)
        binding.ivHome.setVisible(!focusMode && isHomeShown.not())
        setupSearchLayout(focusMode)
        binding.ivRefreshOrClear.setImageResource(if (focusMode) R.drawable.ic_close_x else R.drawable.ic_refresh)
    }

    /**
     * Works on a copy of the current constraints, so only the address field's ends and margins
     * change.
     */
    private fun setupSearchLayout(isFocused: Boolean) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.actionBar)
        if (isFocused) {
            // Swipe is turned off while typing and turned back on in the branch below.
            binding.actionBar.enableSwipe = false
            constraintSet.connect(
                binding.edtAddress.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            constraintSet.connect(
                binding.edtAddress.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            constraintSet.setMargin(
                binding.edtAddress.id,
                ConstraintSet.START,
                resources.getDimensionPixelSize(R.dimen.size20)
            )
            constraintSet.setMargin(
                binding.edtAddress.id,
                ConstraintSet.END,
                resources.getDimensionPixelSize(R.dimen.size20)
            )
            setupBoundsForSearch(constraintSet, animated = true)
        } else {
            // The compact layout puts the field between ivHome and lnTabs with no margins, hides
            // the suggestions and drops focus.
            binding.actionBar.enableSwipe = true
            // restore runtime constraint
            constraintSet.connect(
                binding.edtAddress.id,
                ConstraintSet.END,
                binding.lnTabs.id,
                ConstraintSet.START
            )
            constraintSet.connect(
                binding.edtAddress.id,
                ConstraintSet.START,
                binding.ivHome.id,
                ConstraintSet.END
            )
            constraintSet.setMargin(
                binding.edtAddress.id,
                ConstraintSet.START,
                0
            )
            constraintSet.setMargin(
                binding.edtAddress.id,
                ConstraintSet.END,
                0
            )
            setSearchFrameVisible(false)
            setupBoundsForSearch(constraintSet, animated = true)
            binding.edtAddress.releaseFocus()
        }
    }

    private fun setupBoundsForSearch(constraintSet: ConstraintSet, animated: Boolean = true) {
        // The transition must begin before applyTo so that the constraint change animates over 300
        // ms instead of jumping.
        if (animated) {
            val transition = AutoTransition().apply {
                duration = 300
            }
            TransitionManager.beginDelayedTransition(binding.actionBar, transition)
        }
        constraintSet.applyTo(binding.actionBar)
    }

    /**
     * Sets the flag locally and stores it in the view model under the given tab id.
     */
    fun moveToTab(tabId: Long, isHomeShown: Boolean) {
        this.isHomeShown = isHomeShown
        viewModel.updateHomePage(tabId, isHomeShown)
    }

    // Mở hoặc đóng khung nhập liệu
    fun setSearchFrameVisible(visible: Boolean) {
        binding.frameSearch.setVisible(visible)
    }

    // Hiển thị hoặc ẩn khung tải xuống
    fun toggleDownloadFrame(show: Boolean) {
        // ivDownload2 animates only when marking while the frame is visible; ivDownload's selected
        // state always follows show.
        if (show && binding.frameDownload.visibility == View.VISIBLE) {
            val animSlideUp = AnimationUtils.loadAnimation(context, R.anim.slide_down2)
            binding.ivDownload2.startAnimation(animSlideUp)
        }
        binding.ivDownload.isSelected = show
    }

    // Xử lý sự kiện quay lại khi ở chế độ Home
    override fun onBackPressed() {
        // On a page, back first walks web history; with none left it loads HOME_URL unless already
        // there and switches to home, which consumes the press. BackPressedEvent is posted only
        // from home.
        val isToHomePage = if (!isHomeShown) {
            if (!goBackInWeb()) {
                if (webView.url != HOME_URL)
                    webView.loadUrl(HOME_URL)
                moveToTab(tabId, true)
            }
            false
        } else true
        if (isToHomePage) EventBus.getDefault().post(BackPressedEvent())
    }

    // Quay lại trang trước trong lịch sử webview
    fun goBackInWeb(): Boolean {
        // Returns whether a step back happened, so callers can fall back to home.
        val canGoBack = webView.canGoBack()
        if (canGoBack) {
            webView.goBack()
        }
        return canGoBack
    }

    fun reloadPage() {
        // An empty currentUrl reloads the current page; otherwise currentUrl is loaded again.
        if (currentUrl.isEmpty())
            webView.reload()
        else
            webView.loadUrl(currentUrl)
    }

    // Phương thức tải URL mới
    fun loadUrl(link: String) {
        webView.loadUrl(link)
    }

    // Lớp WebChromeClient tùy chỉnh để xử lý các sự kiện của trình duyệt
    inner class TabChromeClient(
        activityNonVideoView: View,
        activityVideoView: ViewGroup,
    ) :
        VideoChromeClient(activityNonVideoView, activityVideoView) {

        override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
            super.onShowCustomView(view, callback)
        }

        override fun onHideCustomView() {
            super.onHideCustomView()
        }

        /**
         * The bar hides at 100 and shows again for any lower value.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            binding.progressWebView.progress = newProgress
            binding.progressWebView.setVisible(newProgress != 100)
        }

        /**
         * The parent opens a new tab at HOME_URL that carries resultMsg, and returning true tells
         * the WebView that the window request is being handled.
         */
        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?,
        ): Boolean {
            webView.run {
                CookieManager.getInstance().run {
                    if (!acceptCookie()) setAcceptCookie(true)
                    setAcceptThirdPartyCookies(webView, true)
                }
            }
            getParentTabFragment()?.openNewTab(
                HOME_URL,
                resultMsg,
                false,
                false
            )
            return true
        }

        /**
         * The pager entry is removed only while more than one tab exists, but this tab's history
         * is deleted either way. Example: closing the last tab keeps it open and clears its
         * history.
         */
        override fun onCloseWindow(view: WebView?) {
            super.onCloseWindow(view)
            val parentTabFragment = getParentTabFragment() ?: return
            val deletedId = tabId
            if (parentTabFragment.tabNavigationAdapter.items.size > 1) {
                parentTabFragment.pagerAdapter.removeItemById(deletedId)
            }
            parentTabFragment.homeViewModel.deleteTabHistoryById(deletedId)
        }

        override fun onGeolocationPermissionsShowPrompt(
            s: String?,
            callback: GeolocationPermissions.Callback?,
        ) {
        }
    }

    override fun handlesBack(): Boolean {
        return true // Handle back button
    }

    override fun refreshTab() {
        viewModel.loadTab(tabId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the EventBus registration and clipboard listener set up earlier, and destroys the
        // WebView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        webView.destroy()
        val clipboard =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        clipboard?.removePrimaryClipChangedListener(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookmarkUpdate(event: TabOperationEvent) {
        // popupMoreSettings is lateinit, so it is refreshed only after initWebView has set it.
        if (::popupMoreSettings.isInitialized) {
            val url = webView.url ?: ""
            val isHomePage = isHomeShown
            popupMoreSettings.setCurrentLink(url, isHomePage)
        }
        // Only DELETE reports unbookmarked; every other operation reports bookmarked.
        if (event.operation == TabOperationEvent.TabOperation.DELETE) {
            showMessage(getString(R.string.unbookmarked))
        } else {
            showMessage(getString(R.string.bookmarked))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearCookies(event: ClearCookiesEvent) {
        // Drops the WebView's cache, disk files included, and its back-forward history.
        webView.clearCache(true)
        webView.clearHistory()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnableDesktopSiteChange(event: DesktopSiteChangedEvent) {
        if (::popupMoreSettings.isInitialized) {
            popupMoreSettings.adapter.notifyDataSetChanged()
        }
        // Reapplies the user agent to match the new desktop-site setting.
        WebUtils.applyUserAgent(webView, AppSettings.isDesktopSite())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteUpdate(event: FavoriteUpdatedEvent) {
        viewModel.loadFavorites()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForceMoveHome(event: TabDeletedEvent) {
        // Only the tab named by linkId goes to HOME_URL, and only if it is not already there.
        if (tabId == event.linkId) {
            if (webView.url != HOME_URL) {
                loadUrl(HOME_URL)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInsertTab(event: TabsChangedEvent) {
        viewModel.loadTabCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyTabShortImage(event: TabShortImageEvent) {
        // Needs an initialized WebView and canCaptureShot; on a page the WebView is captured, and
        // on home the favorites grid.
        if (::webView.isInitialized && canCaptureShot) {
            if (!isHomeShown) {
                webView.isDrawingCacheEnabled = true
                // The bitmap is copied before the drawing cache is turned off, because turning it
                // off releases the cached bitmap.
                val bitmap = Bitmap.createBitmap(webView.drawingCache)
                webView.isDrawingCacheEnabled = false

                // The image is saved in a launched coroutine under the tab id as its name, and
                // ThumbnailUpdatedEvent is posted only after the save. Example: tab 42 saves under
                // "42".
                CoroutineLauncher.launch {
                    MediaUtils.saveTabBitmap(tabId.toString(), bitmap)
                    EventBus.getDefault().post(ThumbnailUpdatedEvent())
                }
            } else {
                binding.rcvFavorite.isDrawingCacheEnabled = true
                val shortImage =
                    Bitmap.createBitmap(binding.rcvFavorite.drawingCache)
                binding.rcvFavorite.isDrawingCacheEnabled = false
                CoroutineLauncher.launch {
                    MediaUtils.saveTabBitmap(tabId.toString(), shortImage)
                    EventBus.getDefault().post(ThumbnailUpdatedEvent())
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigate(event: NavigationEvent) {
        // The event's timestamp field is compared with tabId, so only the matching tab acts.
        if (tabId == event.timestamp) {
            when (event.action) {
                NavigationAction.BACK -> {
                    // Back with no history loads HOME_URL unless already there; unlike
                    // onBackPressed, it leaves isHomeShown unchanged.
                    if (!goBackInWeb()) {
                        if (webView.url != HOME_URL) webView.loadUrl(HOME_URL)
                    }
                }

                NavigationAction.FORWARD -> if (webView.canGoForward()) webView.goForward()
                // Home sets the flag and stops any load before loading HOME_URL; actions not
                // listed are ignored.
                NavigationAction.HOME -> {
                    isHomeShown = true
                    if (webView.url != HOME_URL) {
                        webView.stopLoading()
                        loadUrl(HOME_URL)
                    }
                }

                else -> {
                }
            }
        }
    }

    override fun onCreateContextMenu(
        menu: ContextMenu, v: View,
        menuInfo: ContextMenu.ContextMenuInfo?,
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // requestFocusNodeHref fills the message with the focused link's data and sends it to
        // TabWebHandler.
        webView.requestFocusNodeHref(context_handler?.obtainMessage())
    }

    override fun onPause() {
        super.onPause()
        context?.let {
            DisplayUtils.dismissKeyboardFor(it, binding.edtAddress)
        }
        binding.edtAddress.releaseFocus()
        // While paused, onPrimaryClipChanged does not read the clipboard.
        isPaused = true
        webView.onPause()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onResume() {
        super.onResume()
        myEndTime = System.currentTimeMillis()
        webView.isFocusableInTouchMode = false
        webView.isFocusable = false
        webView.isFocusableInTouchMode = true
        webView.isFocusable = true
        isPaused = false
        webView.onResume()
        // A clip flagged while away is replayed once, and the flag is cleared before the replay.
        if (clipChangedWhilePaused) {
            clipChangedWhilePaused = false
            onPrimaryClipChanged()
        }
        if (binding.edtAddress.isFocused) {
            // Posted, so the keyboard request runs after the current resume pass, once the field
            // is ready.
            binding.edtAddress.post {
                DisplayUtils.showKeyboardView(requireContext(), binding.edtAddress)
            }
        }

        // Back stays enabled without history whenever the page is not HOME_URL, because back then
        // loads home. Example: a first page with no history still gives (canGoForward, true).
        popupMoreSettings.updateNavigation(
            webView.canGoForward(),
            webView.canGoBack() || webView.url != HOME_URL
        )

        // The same pair is posted as NavigationState for other listeners.
        EventBus.getDefault()
            .post(
                NavigationState(
                    webView.canGoForward(),
                    webView.canGoBack() || webView.url != HOME_URL
                )
            )
    }

    override fun onPrimaryClipChanged() {
        if (isPaused) {
            // A link copied while the whole browser is away is read by the tab that resumes first.
            if (parentFragment?.isResumed == false) clipChangedWhilePaused = true
            return
        }
        val clipboard =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        if (clipboard != null) {
            // Only the first clip item is read; text that contains the fixed prefix becomes a
            // TWITTER_POST detection, which onMediaDetected parses at once.
            val primaryClip = clipboard.primaryClip
            if (primaryClip != null && primaryClip.itemCount > 0) {
                val text = clipboard.primaryClip!!.getItemAt(0)?.text
                if (text != null && text.contains("https://twitter.com/")) {
                    onMediaDetected(
                        SourceType.TWITTER_POST,
                        ScriptLink(text.toString(), "Twitter", text.toString())
                    )
                }
            }
        }
    }

    fun applyUiState(data: Pair<Boolean, LinkEntry>) {
        val shouldLoad = data.first
        val tab = data.second
        // The tab's isBookmarked flag decides the mode: true shows the home grid and clears the
        // field and suggestions, and false shows the address bar.
        isHomeShown = tab.isBookmarked
        // update UI
        binding.containerHome.setVisible(isHomeShown)
        // ivHome also stays hidden once isLoaded is set.
        val isVisible = isHomeShown.not() && isLoaded.not()
        binding.ivHome.setVisible(isVisible)
        binding.tvTitle.setVisible(isHomeShown)
        if (isHomeShown) {
            binding.edtAddress.setBackgroundResource(R.drawable.bgr_text_address_shape)
        } else {
            binding.edtAddress.setBackgroundResource(R.drawable.bgr_text_address_circle)
        }
        binding.edtAddress.setVisible(!isHomeShown)
        if (isHomeShown) {
            suggestionAdapter.items.clear()
            suggestionAdapter.notifyDataSetChanged()
        }
        binding.ivRefreshOrClear.setVisible(!isHomeShown)
        if (tab.isBookmarked) {
            binding.edtAddress.setText("")
        }
        // Loading happens only in page mode with shouldLoad. A pending window message goes first:
        // this WebView is handed to the opener and the message is sent, then the message is
        // cleared from the field and the arguments so it is delivered once; otherwise tab.link
        // loads.
        if (!tab.isBookmarked && shouldLoad) {
            if (pendingMessage != null) {
                (pendingMessage!!.obj as WebView.WebViewTransport).webView = webView
                pendingMessage!!.sendToTarget()
                pendingMessage = null
                arguments?.remove(ARG_MESSAGE_RESULT)
            } else {
                loadUrl(tab.link)
            }
        }
        // Favorites reload each time home mode is applied.
        if (isHomeShown) {
            viewModel.loadFavorites()
        }
    }

    /**
     * Null when the parent is not a HomeWrapFragment, and the callers then skip their parent
     * actions.
     */
    fun getParentTabFragment(): HomeWrapFragment? {
        return (parentFragment as? HomeWrapFragment)
    }

    companion object {
        const val ARG_TAB_ID = "TAB_ID"
        const val ARG_MESSAGE_RESULT = "arg_message_result"
        /**
         * Lives on the companion, so every tab instance shares this one flag.
         */
        private var clipChangedWhilePaused = false
        /**
         * The bundled home page; address fields show it as empty text, and navigation treats it as
         * home.
         */
        private const val HOME_URL = "file:///android_asset/homepage.html"

        @JvmStatic
        fun setAddressText(editText: ExtendedEditText, url: String?) {
            // A focused field is never overwritten, and a null URL leaves the text as it is.
            if (!editText.isFocused) {
                url?.let {
                    if (it == HOME_URL) {
                        editText.setText("")
                    } else {
                        editText.setText(url)
                    }
                }
            }
        }
    }

    object CreateDownloadsFactory: () -> VideoSiteBridge {
        override fun invoke(): VideoSiteBridge {
            return VideoSiteBridge()
        }
    }
    /**
     * Initializer for favoriteAdapter's lazy, so it runs once per fragment.
     */
    object CreateCommentsFactory: () -> DownloadListAdapter {
        override fun invoke(): DownloadListAdapter {
            return DownloadListAdapter()
        }
    }
    /**
     * Initializer for suggestionAdapter's lazy.
     */
    object CreateHistoryFactory: () -> SearchAdapter {
        override fun invoke(): SearchAdapter {
            return SearchAdapter()
        }
    }

    /**
     * Action for the ad load result: each emission, whatever its value, asks NativeAdSecondary to
     * show its native ad in frameAds.
     */
    class ShowAdsAction(
        private val networkNative: NativeAdSecondary,
        private val fragment: TabWebFragment
    ) : (Boolean?) -> Unit
    {
        override fun invoke(value: Boolean?) {
            val adsFrame = fragment.binding.frameAds
            networkNative.showNativeAd(
                fragment.requireContext(),
                adsFrame
            )
        }
    }

    /**
     * Initializer for downloadDialogLazy, giving one MediaDialogLauncher per fragment.
     */
    private class CreateDialogHolder: () -> MediaDialogLauncher {
        override fun invoke(): MediaDialogLauncher {
            return MediaDialogLauncher()
        }
    }
    private class CreateHelperHolder: () -> MediaDialogLauncher {
        override fun invoke(): MediaDialogLauncher {
            return MediaDialogLauncher()
        }
    }

    /**
     * Wraps a function as an Observer; equals and hashCode go by the wrapped function, so two
     * wrappers of one function compare equal.
     */
    class FunctionDelegateObserver(
        private val function: (Any?) -> Unit
    ): Observer<Any?>, FunctionAdapter {
        override fun onChanged(t: Any?) {
            function(t)
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean {
            when {
                other !is Observer<*> -> return false
                other !is FunctionAdapter -> return false
                function != other.getFunctionDelegate() -> return false
                else -> return true
            }
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
