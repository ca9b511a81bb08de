/*
 * Shows browser tabs as pages of a ViewPager2, each a TabWebFragment keyed by a creation
 * timestamp, beside a tab list adapter fed from the view model's featured list. Links arrive
 * through EventBus events and go to openLink, which compares the page count with a tab limit from
 * preferences and either opens a new tab or first asks the view model to close one. Both paths
 * wait on view model live data and drop their observer after the answer they need. The selected
 * page index is saved on each page change and restored once, on the adapter's first full data
 * change. setupViews registers the fragment on EventBus, and onDestroy unregisters it.
 */
package app.home.tabs

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import ui.base.BaseFragment
import app.tab.TabWebFragment
import com.dorvetor.freedownloadvideo.MyApplication
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.tab.bookmark_screen.BookmarkViewModel
import com.dorvetor.freedownloadvideo.ui.tab.home_screen.HomeWrapViewModel
import app.databinding.PagerBinding
import app.event.EventGoToWebsiteStep2
import app.event.NavigationEvent
import app.event.NavigationState
import event.OpenTabViewEvent
import app.event.TabsChangedEvent
import app.event.TabOperationEvent
import events.PageSelectedEvent
import app.feed.LinkEntry
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.AppPreferences
import ui.tab.TabFragmentAdapter
import ui.tab.TabListAdapter
import app.tabs.TabSheetFragment

class HomeWrapFragment : BaseFragment<PagerBinding>() {

    /**
     * Assigned in setupViews, so any event handler or dialog callback that uses it relies on
     * setupViews having run first.
     */
    lateinit var tabNavigationAdapter: TabListAdapter

    val homeViewModel: HomeWrapViewModel by viewModel()

    private val bookmarkViewModel: BookmarkViewModel by viewModel()

    /**
     * Lazy, so childFragmentManager and lifecycle are read on first use. Its items are pairs of
     * tab id and fragment, and the id in first is what removal and scrolling match against.
     */
    val pagerAdapter by lazy {
        TabFragmentAdapter(childFragmentManager, lifecycle)
    }

    fun openLink(link: String, message: Message? = null, isHome: Boolean = false, skipScroll: Boolean) {
        try {
            // Only an exact match triggers a close: with the default limit of 15, a count of 15
            // closes a tab first, while 14 goes straight to openNewTab.
            if (pagerAdapter.itemCount == AppPreferences.getInstance().get(15, Int::class.java, "key_tab_limit")) {

                // Attached before closeTabHistory() below. Non-null data names the closed tab,
                // whose page and list entry are dropped before a new tab opens; null data reuses
                // the last page for the link instead.
                // The live data hands a new observer its last value at once: that answer is an
                // earlier closing's, so only the next one is taken.
                val earlier = homeViewModel.eventState.value
                homeViewModel.eventState.observe(this) { resourceData ->
                    if (resourceData === earlier) return@observe
                    homeViewModel.eventState.removeObservers(this)
                    val tabItemUI = resourceData.data
                    if (tabItemUI != null) {
                        pagerAdapter.removeItemById(tabItemUI.linkId)
                        // drop the last navigation entry with this id
                        val items = tabNavigationAdapter.items
                        if (items.isNotEmpty()) {
                            // Walks from the end, so when several entries share the id, the newest
                            // one is removed.
                            for (i in items.size - 1 downTo 0) {
                                val entry = items[i]
                                if (entry != null && entry.linkId == tabItemUI.linkId) {
                                    items.removeAt(i)
                                    break
                                }
                            }
                        }
                        // A full refresh is used because the removed index is not passed on to the
                        // adapter.
                        tabNavigationAdapter.notifyDataSetChanged()
                        openNewTab(link, message, isHome, skipScroll)
                    } else {
                        binding.pager.endFakeDrag()
                        if (!skipScroll) {
                            binding.pager.setCurrentItem(pagerAdapter.itemCount, false)
                        }
                        // getOrNull returns null on an empty list, and the link loads only if the
                        // last page is a TabWebFragment.
                        val t = pagerAdapter.items.getOrNull(pagerAdapter.itemCount - 1)?.second
                        if (t is TabWebFragment) {
                            t.loadUrl(link)
                        }
                    }
                }

                // This is called after the observer is attached, so the answer it triggers cannot
                // arrive before someone is listening.
                homeViewModel.closeTabHistory()
            } else {
                openNewTab(link, message, isHome, skipScroll)
            }
        } catch (e: Exception) {
        }
    }

    fun openNewTab(link: String, message: Message? = null, isHome: Boolean = false, skipScroll: Boolean) {
        // The same timestamp is stored in the history row and passed as the fragment's TAB_ID,
        // which ties the page to its row for later removal by id.
        val current = System.currentTimeMillis()
        homeViewModel.insertTabHistory(current, link, isHome)

        // The observer removes itself after its first delivery, so each call adds exactly one
        // page.
        homeViewModel.itemState.observe(this) {
            val fragment = TabWebFragment().apply {
                arguments = Bundle().apply {
                    putLong("TAB_ID", current)
                    message?.let {
                        putParcelable("arg_message_result", it)
                    }
                }
            }
            pagerAdapter.items.add(Pair(current, fragment))
            // Notifying only the inserted position keeps existing tab fragments in place.
            pagerAdapter.notifyItemInserted(pagerAdapter.items.size - 1)
            binding.pager.endFakeDrag()
            if (!skipScroll) {
                binding.pager.setCurrentItem(pagerAdapter.itemCount, false)
            }
            homeViewModel.itemState.removeObservers(this)
        }
    }

    fun showTabDialog() {
        // The current page index is passed in so the sheet knows which tab is active.
        val count = binding.pager.currentItem
        TabSheetFragment(object : TabSheetFragment.TabSheetCallback {
            override fun onTabClosed(tabItemUI: LinkEntry) {
                this@HomeWrapFragment.onTabSelected(tabItemUI)
            }

            override fun onAddTab() {
                val selectedTab = tabNavigationAdapter.getSelectedTab() ?: return
                EventBus.getDefault().post(
                    NavigationEvent(
                        selectedTab.linkId, NavigationEvent.NavigationAction.BACK
                    )
                )
            }

            override fun onBackPressed() {
                // Clears both the list and the pager items before the view model closes every tab,
                // so no stale page stays on screen.
                tabNavigationAdapter.items.clear()
                tabNavigationAdapter.notifyDataSetChanged()
                pagerAdapter.items.clear()
                homeViewModel.closeAll()
            }

            override fun onClearAll() {
                val selectedTab = tabNavigationAdapter.getSelectedTab() ?: return
                EventBus.getDefault().post(
                    NavigationEvent(
                        selectedTab.linkId, NavigationEvent.NavigationAction.FORWARD
                    )
                )
            }

            override fun onDismissed() {
                // Going through openLink means reopening the home page still respects the tab
                // limit.
                openLink(
                    link = "file:///android_asset/homepage.html",
                    isHome = true,
                    skipScroll = false
                )
            }

            override fun onHomeOpened() {
                val selectedTab = tabNavigationAdapter.getSelectedTab() ?: return
                EventBus.getDefault().post(
                    NavigationEvent(
                        selectedTab.linkId, NavigationEvent.NavigationAction.HOME
                    )
                )
            }

            override fun onTabSelected(tabItemUI: LinkEntry) {
                scrollToTab(tabItemUI)
            }
        }, count).show(childFragmentManager, "BottomDialogTabShort")
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PagerBinding {
        val view = inflater.inflate(R.layout.frag_home_wrap, container, false)
        val layout = view as FrameLayout
        // The layout must contain the pager id. Otherwise a NullPointerException names the missing
        // resource.
        val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewpagerWebview)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.viewpagerWebview))
            )
        // The FrameLayout is passed both as the binding root and as its own field.
        return PagerBinding(layout, layout, pager)
    }

    override fun onDataRefresh() {

    }

    override fun setupViews() {
        EventBus.getDefault().register(this)
        // History is set up before it is loaded, and both happen before the observers below are
        // attached.
        homeViewModel.initTabHistory()
        homeViewModel.loadTabHistory()

        bookmarkViewModel.isLoading = false
        bookmarkViewModel.refreshBookmarks()

        binding.pager.adapter = pagerAdapter
        // Swiping is off, so pages change only through setCurrentItem calls in this class.
        binding.pager.isUserInputEnabled = false
        // Keeps up to ten pages on each side of the current one alive, so their fragments keep
        // their loaded state.
        binding.pager.offscreenPageLimit = 10
        // The pager's own saved state is not restored; the pages are rebuilt from the view model
        // instead.
        binding.pager.setSaveFromParentEnabled(false)

        // tab navigation
        tabNavigationAdapter = TabListAdapter()
        tabNavigationAdapter.onItemLongClick = { _, item ->
            scrollToTab(item)
        }
        homeViewModel.featuredList.observe(this, TabNavigationObserver(this))
        tabNavigationAdapter.onTabClosed = { onTabSelected(it) }

        // restore the saved tab index
        pagerAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // This fires only on a whole-data change, not on item inserts, and it unregisters at
            // once, so the restore runs a single time. For example, a saved index of 3 with 5
            // pages selects page 3, but with 3 pages the pager is left alone.
            override fun onChanged() {
                super.onChanged()
                pagerAdapter.unregisterAdapterDataObserver(this)
                if (pagerAdapter.itemCount > AppPreferences.getInstance().get(0, Int::class.java, "KEY_TAB_INDEX")) {
                    binding.pager.setCurrentItem(
                        AppPreferences.getInstance().get(0, Int::class.java, "KEY_TAB_INDEX"),
                        false
                    )
                }
            }
        })
        homeViewModel.listState.observe(this, TabFragmentsObserver(this))

        // view pager callback
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // Each selection updates the list highlight, informs subscribers and saves the index
            // that the restore above reads back.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                tabNavigationAdapter.selectTab(binding.pager.currentItem)
                EventBus.getDefault().post(PageSelectedEvent(position))
                MyApplication.activityCount = position
                AppPreferences.getInstance().put(position, "KEY_TAB_INDEX")
            }
        })
    }

    private fun onTabSelected(tabItemUI: LinkEntry) {
        // The page is removed only while the list holds more than one entry, but the history row
        // is deleted in every case.
        if (tabNavigationAdapter.items.size > 1) {
            pagerAdapter.removeItemById(tabItemUI.linkId)
        }
        homeViewModel.deleteTabHistory(tabItemUI)
    }

    private fun scrollToTab(tab: LinkEntry) {
        // indexOfFirst gives -1 when no page matches, and ViewPager2 clamps that to the first
        // page.
        val pos = pagerAdapter.items.indexOfFirst { it.first == tab.linkId }
        binding.pager.endFakeDrag()
        binding.pager.setCurrentItem(pos, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the register call in setupViews; without it, the bus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    override fun onReleaseResources() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGotoWeb(event: EventGoToWebsiteStep2) {
        // A background open keeps the current page by mapping isBackground to skipScroll.
        openLink(event.link, event.resultMessage, skipScroll = event.isBackground)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookmarkUpdate(event: TabOperationEvent) {
        // isLoading is reset before each refresh, the same way as in setupViews.
        bookmarkViewModel.isLoading = false
        bookmarkViewModel.refreshBookmarks()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigateWebViewEnableChange(event: NavigationState) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenTabView(event: OpenTabViewEvent) {
        showTabDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTabHistory(event: TabsChangedEvent) {
        // Reloads history so featuredList and listState push the changed tabs to both adapters.
        homeViewModel.loadTabHistory()
    }
}
