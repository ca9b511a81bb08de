/*
 * Maps each tab popup-menu item to its action on the given TabWebFragment: opening tabs or
 * activities, sharing or copying the current page URL, saving a bookmark and toggling desktop
 * mode. Results from the history and bookmark screens come back through callbacks. Each callback
 * either loads the link in this fragment or posts an EventBus event so another tab opens it. Items
 * not matched by the when are ignored.
 */
package app.tab

import android.content.Intent
import app.bookmark.BookmarkItem
import app.util.CoroutineLauncher
import app.event.EventDesktopSiteChanged
import app.event.EventGoToWebsiteStep1
import app.event.EventGoToWebsiteStep2
import app.popupmenu.PopupMenuListener
import app.popupmenu.MenuItemData
import app.popupmenu.MenuItemData.MenuItemId as TabMenuItem
import settings.AppPreferences
import app.settings.AppSettings
import com.dorvetor.freedownloadvideo.R
import org.greenrobot.eventbus.EventBus
import webview.ui.WebUtils

class TabMenuClickListener(private val fragment: TabWebFragment) : PopupMenuListener {


    /**
     * The branches that use context?.let do nothing when the fragment has no context. HISTORY,
     * BOOKMARK and SETTING call requireContext instead, which throws in that case.
     */
    override fun onItemClick(item: MenuItemData) {
        when (item.itemId) {
            TabMenuItem.NEW_TAB -> {
                // The whole call is skipped when getParentTabFragment returns null.
                fragment.getParentTabFragment()?.openLink(
                    "file:///android_asset/homepage.html",
                    null,
                    true,
                    false
                )
            }
            TabMenuItem.SHARE_WITH_FRIEND -> {
                fragment.context?.let { context ->
                    val USER_AGENT = WebUtils.DEFAULT_USER_AGENT
                    // Any exception from building or starting the chooser is caught and dropped,
                    // so the click then has no visible effect.
                    try {
                        val i = Intent(Intent.ACTION_SEND)
                        i.type = "text/plain"
                        i.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
                        var sAux =
                            context.getString(R.string.share_app_text) + "https://play.google.com/store/apps/details?id=com.dorvetor.freedownloadvideo \n\n"
                        i.putExtra(
                            Intent.EXTRA_TEXT, sAux
                        )
                        context.startActivity(Intent.createChooser(i, "choose one"))
                    } catch (e: Exception) {
                    }
                }
            }
            TabMenuItem.COPY_LINK -> {
                fragment.context?.let {
                    // A null page URL is copied as an empty string.
                    WebUtils.copyToClipboard(
                        it,
                        fragment.mWebView.url ?: "",
                        fragment.getString(R.string.copied)
                    )
                }
            }
            TabMenuItem.SHARE -> {
                fragment.context?.let {
                    WebUtils.shareLink(it, fragment.mWebView.url ?: "")
                }
            }
            TabMenuItem.ADD_BOOKMARK -> {
                // add bookmark
                val model = fragment.viewModel
                // The URL and title are read before the coroutine starts, so the bookmark uses the
                // page shown at click time. addBookmark skips a null URL and falls back to the URL
                // as the name when the title is null.
                val url = fragment.mWebView.url
                val title = fragment.mWebView.title
                CoroutineLauncher.launch { model.addBookmark(url, title) }
            }
            TabMenuItem.HISTORY -> {
                // open history
                fragment.startActivityForResultWithCallback(Intent().setClassName(fragment.requireContext(), "com.dorvetor.freedownloadvideo.ui.webhistory.WebHistoryActivity"), 123, { requestCode, data ->
                    if (requestCode == 123) {
                        // The callback checks its request code against the one passed in, 123.
                        // With null data every extra comes back null, so nothing is loaded.
                        val pageUrl = data?.getStringExtra("EXTRA_LINK")
                        val isNewTab = data?.getBooleanExtra("EXTRA_NEW_TAB", false)
                        // isBackground is false both when the extra is missing and when data is
                        // null.
                        val isBackground = data?.getBooleanExtra("EXTRA_BACKGROUND", false) == true
                        if (pageUrl != null) {
                            // A new-tab result posts EventGoToWebsiteStep2 carrying the background
                            // flag. Any other result, including a null flag, loads the URL in this
                            // fragment.
                            if (isNewTab == true) {
                                EventBus.getDefault().post(
                                    EventGoToWebsiteStep2(
                                        pageUrl,
                                        null,
                                        isBackground
                                    )
                                )
                            } else {
                                fragment.loadUrl(pageUrl)
                            }
                        }
                    }
                }, null)
            }
            TabMenuItem.BOOKMARK -> {
                fragment.startActivityForResultWithCallback(Intent().setClassName(fragment.requireContext(), "com.dorvetor.freedownloadvideo.ui.tab.bookmark_screen.BookmarkActivity"), 13, { requestCode, data ->
                    if (requestCode == 13) {
                        // Request code 13 ties this result to the bookmark screen.
                        val bookmarkItem = data?.getParcelableExtra<BookmarkItem>("extra_result_bookmark")
                        val openTypeString = data?.getStringExtra("extra_open_type")
                        // The open type decides where the bookmark opens. OPEN_BACKGROUND and
                        // OPEN_NEW_TAB both post EventGoToWebsiteStep1 and differ only in the
                        // third argument (true vs false). Any other value, including null, loads
                        // the link here, and a null bookmark does nothing in every case.
                        if (openTypeString == "OPEN_BACKGROUND") {
                            // background
                            if (bookmarkItem != null) {
                                EventBus.getDefault().post(EventGoToWebsiteStep1(bookmarkItem.link, null, true))
                            }
                        } else if (openTypeString == "OPEN_NEW_TAB") {
                            if (bookmarkItem != null) {
                                EventBus.getDefault().post(EventGoToWebsiteStep1(bookmarkItem.link, null, false))
                            }
                        } else {
                            if (bookmarkItem != null) {
                                fragment.loadUrl(bookmarkItem.link)
                            }
                        }
                    }
                }, null)
            }
            TabMenuItem.DESKTOP_SITE -> {
                // This flips the stored setting: if desktop site is currently false, desktopMode
                // becomes true and is saved under key_desktop_site.
                val desktopMode = !AppSettings.isDesktopSite()
                AppPreferences.getInstance().putBoolean(desktopMode, "key_desktop_site")
                WebUtils.applyUserAgent(fragment.mWebView, desktopMode)
                // The reload fetches the page again with the user agent just applied. The event
                // that follows lets other listeners react to the change.
                fragment.reloadPage()
                EventBus.getDefault().post(EventDesktopSiteChanged())
            }
            TabMenuItem.SETTING -> {
                fragment.startActivity(Intent().setClassName(fragment.requireContext(), "com.dorvetor.freedownloadvideo.ui.tab.setting_screen.SettingActivity"))
            }
            else -> {}
        }
    }
}
