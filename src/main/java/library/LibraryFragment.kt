/*
 * Shows the downloaded-media library as a RecyclerView list with per-item actions and a
 * single/multi selection mode. Media lists from the view model go into the adapter through
 * DiffUtil, and conversion progress from resultLiveData drives a progress dialog. The fragment
 * registers on the EventBus in initViews and unregisters in onDestroyView. While registered, it
 * takes delete, private, select-all, sort and refresh events from other screens and posts title
 * and selection-mode events back. dialogProgress is only created in initViews, so conversion
 * results must not arrive before that call.
 */
package library

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.InterstitialAd
import app.ads.NativeAdTertiary
import ui.base.BaseFragment
import webview.ui.WebUtils
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.tutorial.TutorialActivity
import com.dorvetor.freedownloadvideo.ui.wraplibrary.library.LibraryViewModel
import recycler.EndlessScrollListener
import app.selection.SelectionMode
import convert.ConvertState
import app.download.state.ConvertTask
import databinding.FragmentLibraryBinding
import app.dialog.ConfirmDeleteDialog
import app.dialog.ConvertProgressDialog
import app.dialog.SimpleDialog
import events.DeleteLibraryEvent
import app.events.EventRecord
import events.NavigateBackEvent
import events.PrivateMultiEvent
import events.RefreshDataEvent
import events.SelectAllEvent
import app.events.SelectedModeHolder
import events.SortEvent
import app.events.TitledToggle
import app.gallery.adapter.MediaDiffCallback
import app.gallery.adapter.MediaItemListener
import app.gallery.adapter.MediaListAdapter
import app.media.MediaLibraryItem
import app.media.RenameFileDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import resource.ResourceState
import settings.AppSettings
import app.core.MediaShareHelper
import util.formatSize
import util.freeStorage
import util.fullName
import util.isValidUrl
import util.runBackgroundTask
import app.util.setClickListener
import util.setVisible
import util.totalStorage
import app.event.EventGoToWebsiteStep1

class LibraryFragment : BaseFragment<FragmentLibraryBinding>() {

    val viewModel: LibraryViewModel by viewModel()
    /**
     * Lazy on the fragment, so one adapter instance is kept for the fragment's life and is
     * reattached to the RecyclerView each time initViews runs.
     */
    internal val adapter: MediaListAdapter by lazy { MediaListAdapter() }

    /**
     * Assigned in initViews and used by the resultLiveData observer to show conversion progress.
     */
    lateinit var dialogProgress: ConvertProgressDialog

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLibraryBinding = FragmentLibraryBinding.inflate(inflater, container, false)

    /**
     * Wires adapter callbacks and LiveData observers to viewLifecycleOwner, so the LiveData
     * observers are dropped when the view is destroyed.
     */
    override fun setupObservers() {
        // Item callbacks
        adapter.itemListener = object : MediaItemListener {
            override fun onAddToPrivate(data: MediaLibraryItem) {
                runSafely {
                    // Wraps the single item in a list so the same action serves both one item and
                    // the multi-select selection in onClickPrivateMulti.
                    LibraryPrivateCheckAction(this@LibraryFragment, listOf(data))()
                }
            }

            override fun onConvertAudio(data: MediaLibraryItem) {
                runSafely {
                    // The item action is handed to the interstitial helper rather than invoked
                    // directly here.
                    InterstitialAd.getInstance()
                        .showAd(requireActivity(), LibraryRenameAction(this@LibraryFragment, data))
                }
            }

            override fun onDelete(data: MediaLibraryItem) {
                runSafely {
                    context?.let {
                        // Cancel only dismisses. Confirm dismisses, clears the title toggle,
                        // deletes the item and then reloads the list so the deleted row
                        // disappears.
                        ConfirmDeleteDialog(it).run { showConfirmDialog(::dismiss, {
                            dismiss()
                            postMessage("", false)
                            viewModel.deleteLibraryItems(listOf(data))
                            viewModel.refreshData()
                        }) }
                    }
                }
            }

            override fun onDetails(data: MediaLibraryItem) {
                val context = requireContext()
                // The first callback does nothing. The second copies the item's path to the
                // clipboard, and it is skipped if the fragment has lost its context by then.
                SimpleDialog(context)
                    .configure(
                        {},
                        {
                            this@LibraryFragment.context?.let {
                                WebUtils.copyToClipboard(it, data.path, getString(R.string.copied))
                            }
                        },
                        getString(R.string.popup_download_path),
                        data.path,
                        getString(R.string.item_copy),
                    )
            }

            override fun onGotoPage(data: MediaLibraryItem) {
                // Items whose linkPage fails isValidUrl are ignored. Valid ones post the website
                // event only from the ad callback.
                data.linkPage.takeIf { isValidUrl(it) }?.let { url ->
                    InterstitialAd.getInstance()
                        .showAd(requireActivity()) {
                            EventBus.getDefault().post(EventGoToWebsiteStep1(url, null))
                        }
                }
            }

            override fun onRename(data: MediaLibraryItem) {
                runSafely {
                    context?.let {
                        RenameFileDialog(it).apply {
                            // After a rename the list is reloaded so the row shows the new name.
                            // The dialog is prefilled with the name joined to its extension.
                            onRenameListener = { name ->
                                viewModel.renameLibraryItem(data, name)
                                viewModel.refreshData()
                            }
                            show(fullName(data.fileName, data.fileExtension))
                        }
                    }
                }
            }

            override fun onShare(data: MediaLibraryItem) {
                runSafely {
                    MediaShareHelper.shareMedia(requireContext(), data)
                }
            }
        }

        adapter.onItemClick = { _, item ->
            runSafely {
                LibraryShowDialogAction(this, item)()
            }
        }

        // Only a success with non-null data is handled as a ConvertTask, and its state picks the
        // dialog update. An error shows a failure message and closes the dialog. Other statuses
        // are ignored.
        viewModel.resultLiveData.observe(viewLifecycleOwner, Observer {
            val data = it.data
            if (it.status == ResourceState.STATE_SUCCESS && data != null) {
                val result = data as ConvertTask
                when (result.state) {
                    ConvertState.PROGRESS -> {
                        dialogProgress.updateProgress(result.progress)
                    }
                    ConvertState.COMPLETE -> {
                        // Reloads first so the converted file appears, then shows the final
                        // progress before closing the dialog.
                        viewModel.refreshData()
                        dialogProgress.updateProgress(result.progress)
                        dialogProgress.dismiss()
                        showMessage(getString(R.string.convert_audio_succeed))
                    }
                    ConvertState.FORCE_STOP -> {
                        dialogProgress.dismiss()
                    }
                    ConvertState.START -> {
                        dialogProgress.updateProgress(result.progress)
                    }
                }
            } else if (it.status == ResourceState.STATE_ERROR) {
                showMessage(getString(R.string.convert_audio_fail))
                dialogProgress.dismiss()
            }
        })

        // Broadcasts the new mode, shows the storage text only in MULTI, and swaps the title. For
        // example, entering MULTI with 3 items selected shows "3 " plus the selected label.
        adapter.onSelectionModeChanged = { mode ->
            EventBus.getDefault().post(SelectedModeHolder(mode))
            mViewBinding.tvStorage.setVisible(mode == SelectionMode.MULTI)
            if (mode == SelectionMode.SINGLE) {
                postMessage(resources.getString(R.string.title_library), false)
            } else {
                postMessage(
                    "${adapter.getSelectedItems().size} "
                            + resources.getString(R.string.text_selected),
                    true
                )
            }
        }

        // Recomputes the count from the adapter on each change, so the title always matches the
        // current selection.
        adapter.onSelectionChanged = {
            postMessage(
                "${adapter.getSelectedItems().size} "
                        + resources.getString(R.string.text_selected),
                true
            )
        }

        viewModel.eventLiveData.observe(viewLifecycleOwner, LibraryStatusObserver(this))

        viewModel.messageLiveData.observe(viewLifecycleOwner, LibraryWarningObserver(this))
    }

    override fun observeUpdates() {
        NativeAdTertiary.getInstance().loadIfNeeded()
    }

    @Suppress("UNUSED")
    @Subscribe
    fun onClickDeleteLibrary(event: DeleteLibraryEvent) {
        // Confirming posts SINGLE mode to hide the multi-select UI elsewhere, resets the adapter,
        // clears the title, deletes the captured items and reloads.
        runSafely {
            context?.let {
                ConfirmDeleteDialog(it).run {
                    showConfirmDialog(::dismiss, {
                        dismiss()
                        // Taken before the reset below clears the selection.
                        val selectedItems = adapter.getSelectedItems()
                        // Hide select multi
                        EventBus.getDefault().post(SelectedModeHolder(SelectionMode.SINGLE))
                        // First reset selection mode
                        adapter.changeSelectionMode(SelectionMode.SINGLE)
                        postMessage("", false)
                        viewModel.deleteLibraryItems(selectedItems)
                        viewModel.refreshData()
                    }) }
            }
        }
    }

    @Suppress("UNUSED")
    @Subscribe
    fun onClickPrivateMulti(event: PrivateMultiEvent) {
        val selectedItems = adapter.getSelectedItems()
        // Ignored unless the adapter is in MULTI with at least one item selected.
        if (adapter.selectionMode == SelectionMode.MULTI && !selectedItems.isEmpty()) {
            runSafely {
                LibraryPrivateCheckAction(this, selectedItems)()
            }
        }
    }

    @Subscribe
    fun onClickSelectedAll(event: SelectAllEvent) {
        val items = adapter.items
        // Toggles the whole list. If every item is selected, all are cleared; otherwise the
        // unselected ones are set. With 5 items and 5 selected, all are cleared; with 3 of 5, the
        // other 2 are set. A null entry is never counted, so a list containing one always goes to
        // the select branch. An empty list takes the clear branch and only notifies.
        val selectedCount = items.count { it != null && it.isMultiSelected }
        if (selectedCount == items.size) {
            adapter.apply {
                this.items.forEachIndexed { index, item ->
                    if (item != null && item.isMultiSelected) {
                        item.isMultiSelected = false
                        // The Unit payload requests a partial rebind of the row instead of a full
                        // one.
                        notifyItemChanged(index, Unit)
                    }
                }
                notifySelectionChanged()
            }
        } else {
            adapter.apply {
                this.items.forEachIndexed { index, item ->
                    if (item != null && !item.isMultiSelected) {
                        item.isMultiSelected = true
                        notifyItemChanged(index, Unit)
                    }
                }
                notifySelectionChanged()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        updateStorageText()
        // Returning to the screen always drops any multi-select state.
        adapter.changeSelectionMode(SelectionMode.SINGLE)
        // Reload when the folder setting has changed
        viewModel.apply {
            // onStop stores the folder, so the list reloads here only when the library folder
            // setting changed while the screen was away.
            if (folderSettings != AppSettings.libraryFolder()) {
                folderSettings = AppSettings.libraryFolder()
                refreshData()
            }
        }
    }

    @Suppress("UNUSED")
    @Subscribe
    fun onSort(event: SortEvent) {
        viewModel.refreshData()
    }

    override fun onStop() {
        super.onStop()
        viewModel.folderSettings = AppSettings.libraryFolder()
    }

    @Suppress("UNUSED")
    @Subscribe
    fun onUpdateData(event: EventRecord) {
        viewModel.apply {
            // Media updates from the event run off the main thread through the view model.
            runBackgroundTask {
                updateMedia(event)
            }
        }
    }

    override fun initViews() {
        // Registration must come before other screens post events meant for this fragment.
        EventBus.getDefault().register(this)
        viewModel.refreshData()
        mViewBinding.tvEmpty.setText(resources.getString(R.string.empty_no_file_downloaded))
        viewModel.mediaListLiveData.observe(viewLifecycleOwner, Observer { resource ->
            val medias = ArrayList<MediaLibraryItem>(resource.data ?: arrayListOf())
            val diffCallback = MediaDiffCallback(ArrayList<MediaLibraryItem?>(medias), adapter.items)
            DiffUtil.calculateDiff(diffCallback)
                .let {
                    adapter.items.clear()
                    adapter.items.addAll(medias)
                    it.dispatchUpdatesTo(adapter)
                }
            mViewBinding.lnEmpty.apply {
                // The empty view also shows when the only entry is an ad item. For example, a list
                // holding just one ad counts as empty.
                setVisible(medias.isEmpty() || (medias.size == 1 && medias[0].adsItem))
            }
            mViewBinding.lnHowToDownload.apply {
                // The tutorial entry stays visible when the list is empty or holds only ad items.
                // return@forEach moves on to the next element rather than ending the loop, and the
                // result is the same because isShow only ever turns false.
                var isShow = true
                if (!medias.isEmpty()) {
                    medias.forEach {
                        if (!it.adsItem) {
                            isShow = false
                            return@forEach
                        }
                    }
                }
                setVisible(isShow)
            }
            updateStorageText()
        })
        mViewBinding.lnHowToDownload.setClickListener {
            startActivity(TutorialActivity.createIntent(requireContext(), false, true))
        }
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mViewBinding.rcvMediaLibrary.apply {
            this.layoutManager = layoutManager
            adapter = this@LibraryFragment.adapter
        }
        dialogProgress = ConvertProgressDialog(requireContext())
        // The loaded flag is cleared before starting a background loadMore, so repeated scroll
        // callbacks don't start overlapping loads. The 4 is passed to EndlessScrollListener along
        // with the layout manager.
        mViewBinding.rcvMediaLibrary.addOnScrollListener(
            EndlessScrollListener(layoutManager, {
                // Load more here
                viewModel.apply {
                    if (loaded) {
                        loaded = false
                        runBackgroundTask {
                            loadMore()
                        }
                    }
                }
            }, 4)
        )
    }

    /**
     * When the view is attached, the media frame is visible and MULTI is active, back only leaves
     * multi-select. In every other case, including a detached fragment, it posts
     * NavigateBackEvent.
     */
    override fun handleBack() {
        // Leave multi-select first, otherwise navigate back
        val consume = if (isAdded)
            !(mViewBinding.frameMedias.visibility == View.VISIBLE
                    && adapter.selectionMode == SelectionMode.MULTI) else true
        if (!consume) {
            // Exit select mode
            adapter.changeSelectionMode(SelectionMode.SINGLE)
        } else {
            // Finish
            EventBus.getDefault().post(NavigateBackEvent())
        }
    }

    @Subscribe
    fun onUpdateData(event: RefreshDataEvent) {
        viewModel.refreshData()
    }

    @SuppressLint("SetTextI18n")
    fun updateStorageText() {
        // Used space is total minus free. For example, 64 GB total with 20 GB free shows 44 GB
        // before the slash and 64 GB after it, followed by the has_been_used text.
        val total = totalStorage()
        val free = freeStorage()
        mViewBinding.tvStorage.apply {
            text = "${(total - free).formatSize()}/${total.formatSize()}${
                getString(R.string.has_been_used).orEmpty()
            }"
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Always true; handleBack decides between leaving multi-select and navigating back.
     */
    override fun consumesBackPress(): Boolean = true

    /**
     * Same native-ad load as onReloadAds and observeUpdates.
     */
    override fun onLoadAds() {
        // Invoke ad
        NativeAdTertiary.getInstance().loadIfNeeded()
    }

    override fun onReloadAds() {
        // Invoke ad
        NativeAdTertiary.getInstance().loadIfNeeded()
    }

    companion object {
        const val DEFAULT_VALUE = 0
        private const val OPEN_PIN_ACTIVITY = 55

        /**
         * Posts the title text and whether to show it. An empty message with false is used to
         * clear the title toggle.
         */
        fun postMessage(
            message: String,
            isShow: Boolean,
        ) {
            EventBus.getDefault().post(TitledToggle(message, isShow))
        }
    }
}
