/*
 * Hosts a two-page pager with tabs, the download progress page first and the video library page
 * second, and switches the toolbar action icons to suit the page and the selection mode. Each page
 * change runs updateActionIcons. A SelectedModeHolder event from the EventBus swaps in the
 * bulk-action icons, and those icons only post events back on the bus. The bus registration made
 * in registerEventBus is dropped in onDestroyView. The private button opens a separate activity,
 * sometimes after an interstitial ad, and a link returned from it is reposted as
 * EventGoToWebsiteStep1.
 */
package app.ui.click

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.databinding.FragmentTabLibraryBinding
import app.ads.InterstitialAdManager
import app.event.EventGoToWebsiteStep1
import events.DeleteLibraryEvent
import events.PrivateMultiEvent
import events.SelectAllEvent
import app.events.SelectedModeHolder
import app.events.TitledToggle
import app.favorite.FavoriteAdapter
import app.progress.ProgressFragment
import app.selection.SelectionMode
import app.settings.AppSettings
import app.settings.PinStep
import app.util.hide
import app.util.setClick
import app.util.show
import library.LibraryFragment as VideoFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.base.BaseFragment

class LibraryFragment : BaseFragment<FragmentTabLibraryBinding>() {
    /**
     * Index of the video library page; it matches its position in the list given to the adapter in
     * initViews.
     */
    private val SECOND_TAB_INDEX = 1

    /**
     * Lazy, so the adapter gets the same page instance on each use within this fragment.
     */
    private val firstTab: Fragment by lazy {
        val f = ProgressFragment()
        f.arguments = Bundle()
        f
    }
    private val secondTab: Fragment by lazy {
        val f = VideoFragment()
        f
    }

    /**
     * Null until initViews runs.
     */
    private var tabMainAdapter: FavoriteAdapter? = null

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Opens the activity with the pin-setup flag off. The callback ignores the result code and
         * posts only when both the returned intent and its link are non-null.
         */
        private fun startPrivateActivity(fragment: LibraryFragment) {
            val i = Intent().setClassName(fragment.requireContext(), "com.dorvetor.freedownloadvideo.ui.wraplibrary.privatelibrary.PrivateActivity")
            i.putExtra("extra_set_pin", false)
            fragment.startActivityForResultWithCallback(
                i,
                55,
                { resultCode, data ->
                    if (data != null) {
                        val url = data.getStringExtra("extra_result_link")
                        if (url != null) {
                            EventBus.getDefault().post(EventGoToWebsiteStep1(url, null))
                        }
                    }
                },
                null
            )
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTabLibraryBinding {
        return FragmentTabLibraryBinding.bind(inflater.inflate(R.layout.fragment_tab_library, container, false))
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTitle(event: TitledToggle) {

    }

    override fun setupObservers() {
        // Tab titles
        val arrayTab = arrayListOf(
            getString(R.string.bottom_tab_progress),
            getString(R.string.title_video)
        )
        // attach needs the pager to have its adapter already, which initViews sets. The tab count
        // comes from the adapter, so arrayTab needs one title per page.
        val tabLayoutMediator = TabLayoutMediator(
            binding.tabDownload, binding.viewpagerDownload
        ) { tab, position ->
            tab.text = arrayTab[position]
        }
        tabLayoutMediator.attach()


        // Sets the icons for the first page before any swipe has fired onPageSelected.
        updateActionIcons(DEFAULT_INDEX)

        binding.viewpagerDownload.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateActionIcons(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        })
        binding.ivOption.setOnClickListener(OnClickDispatcher(this, 0))
        binding.ivPrivate.setClick {
            // At STEP_ENTER_PIN the activity opens from the ad's completion callback; any other
            // step opens it at once.
            val pinStep = AppSettings.pinStep
            if (pinStep == PinStep.STEP_ENTER_PIN) {
                val interAd = InterstitialAdManager.getInstance()
                interAd.showAd(requireActivity()) {
                    startPrivateActivity(this)
                }
            } else {
                startPrivateActivity(this)
            }
        }
        binding.ivSort.setOnClickListener(SecondaryClickDispatcher(this, 0))
        // These three buttons only post events and change no state in this fragment.
        binding.ivPrivateMulti.setClick {
            EventBus.getDefault().post(PrivateMultiEvent())
        }
        binding.ivSelectedAll.setClick {
            EventBus.getDefault().post(SelectAllEvent())
        }
        binding.ivDelete.setClick {
            EventBus.getDefault().post(DeleteLibraryEvent())
        }
    }

    /**
     * Hides all six icons, then shows the set for the page, so an index other than 0 or 1 leaves
     * every icon hidden. For example, index 1 shows ivPrivate and ivSort and cancels all of the
     * app's notifications.
     */
    private fun updateActionIcons(selectedIndex: Int) {
        binding.ivDelete.hide()
        binding.ivSelectedAll.hide()
        binding.ivPrivateMulti.hide()
        binding.ivOption.hide()
        binding.ivSort.hide()
        binding.ivPrivate.hide()

        when (selectedIndex) {
            DEFAULT_INDEX -> {
                binding.ivPrivate.show()
                binding.ivOption.show()
            }
            SECOND_TAB_INDEX -> {
                binding.ivPrivate.show()
                binding.ivSort.show()
                NotificationManagerCompat.from(requireContext()).cancelAll()
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeSelectModeLibrary(event: SelectedModeHolder) {
        when (event.selectedMode) {
            SelectionMode.MULTI -> {
                binding.ivOption.hide()
                binding.ivSort.hide()
                binding.ivPrivate.hide()

                binding.ivDelete.show()
                binding.ivPrivateMulti.show()
                binding.ivSelectedAll.show()
            }
            else -> {
                updateActionIcons(selectedIndex = SECOND_TAB_INDEX)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun initViews() {
        tabMainAdapter = FavoriteAdapter(arrayListOf(firstTab, secondTab), childFragmentManager, lifecycle)
        binding.viewpagerDownload.adapter = tabMainAdapter
    }

    override fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

}
