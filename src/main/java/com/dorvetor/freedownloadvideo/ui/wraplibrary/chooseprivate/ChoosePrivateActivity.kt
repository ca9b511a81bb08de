/*
 * Lists media items for multi-selection and, once at least one is picked, hands them with a
 * storage-permission request to a LockVideosListener. init shows a banner, registers with
 * EventBus, starts RefreshDataRoutine and observes mediasLiveData, diffing each new list against
 * the adapter's items. An EndlessScrollListener starts LoadMoreDataRoutine only while the view
 * model's pendingLoad flag is set. Each EventRecord goes to UpdateDataRoutine, and any value on
 * finishLiveData closes the screen.
 */
package com.dorvetor.freedownloadvideo.ui.wraplibrary.chooseprivate

import ui.activity.BaseBindingActivity
import app.ads.AdHelper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.dorvetor.freedownloadvideo.R
import common.EndlessScrollListener
import common.ToastHelper
import common.ToastLength
import databinding.ActivityChoosePrivateBinding
import app.dialog.ConvertProgressDialog
import app.gallery.adapter.MediaDiffCallback
import app.events.EventRecord
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ui.click.OnClickDispatcher
import app.ui.click.SecondaryClickDispatcher
import app.privatefiles.LoadMoreDataRoutine
import app.privatefiles.PrivateFileAdapter
import app.privatefiles.RefreshDataRoutine
import app.privatefiles.UpdateDataRoutine
import utils.CoroutineLauncher
import utils.setOnClick
import utils.setVisible

class ChoosePrivateActivity : BaseBindingActivity<ViewBinding>() {

    // Resolves the view model owned by this activity
    val viewModel: ChoosePrivateViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // LazyThreadSafetyMode.NONE puts no lock around this first getViewModel call.
        getViewModel<ChoosePrivateViewModel>()
    }

    /**
     * Used as the lazy initializer, so the adapter is created the first time it is read.
     */
    private object ChoosePrivateAdapterFactory : () -> PrivateFileAdapter {
        override fun invoke() = PrivateFileAdapter()
    }

    val adapter by lazy(ChoosePrivateAdapterFactory)

    override fun onContentReady() {
        (binding as ActivityChoosePrivateBinding).ivPrivateMulti.setOnClick {
            val selectedItems = adapter.getSelectedItems()
            // With no selection, the only result is a short toast; no permission is requested.
            if (selectedItems.isNotEmpty()) {
                requestStoragePermission(LockVideosListener(this, selectedItems))
            } else {
                ToastHelper.show(this, getString(R.string.please_select_at_least_1_file), ToastLength.SHORT)
            }
        }
        // The posted value is ignored; any emission finishes the activity.
        viewModel.finishLiveData.observe(this) {
            finish()
        }
        // The title is rebuilt from the current selection on each change; three selected items
        // give "3 " followed by text_selected.
        adapter.selectionListener = {
            (binding as ActivityChoosePrivateBinding).tvTitle.text = adapter.getSelectedItems().size.toString() + " " + resources.getString(R.string.text_selected)
        }
        (binding as ActivityChoosePrivateBinding).ivSelectedAll.setOnClickListener(OnClickDispatcher(this, 1))
    }

    override fun init() {
        // The banner is placed in frameAds, which inflateBinding has already checked for.
        val ads = AdHelper.getInstance()
        ads.showBanner(this, (binding as ActivityChoosePrivateBinding).frameAds)
        // Registers this activity for update events
        EventBus.getDefault().register(this)
        // Because the flag is cleared before the refresh, the scroll callback below cannot start a
        // load-more until the flag is set to true again.
        viewModel.pendingLoad = false
        CoroutineLauncher.launch(RefreshDataRoutine(viewModel))
        // The back button uses this dispatcher, while the select-all button uses
        // OnClickDispatcher.
        val clickListener = SecondaryClickDispatcher(this, 1)
        (binding as ActivityChoosePrivateBinding).ivBack.setOnClickListener(clickListener)

        (binding as ActivityChoosePrivateBinding).tvTitle.text = "0 " + resources.getString(R.string.text_selected)
        (binding as ActivityChoosePrivateBinding).tvEmpty.text = resources.getString(R.string.empty_no_file_downloaded)
        viewModel.mediasLiveData.observe(this) {
            // A null data field is treated as an empty list, and the copy keeps the adapter from
            // sharing the posted list.
            val medias = ArrayList(it.data ?: arrayListOf())
            val callback = MediaDiffCallback(
                newList = medias,
                oldList = adapter.items
            )
            // The diff runs before the items are replaced because the callback's oldList is the
            // same adapter.items list that is cleared next.
            val response = DiffUtil.calculateDiff(callback)
            adapter.items.let { items ->
                items.clear()
                items.addAll(medias)
            }
            // The adapter is told only the computed changes, not a full refresh.
            response.dispatchUpdatesTo(adapter)
            (binding as ActivityChoosePrivateBinding).lnEmpty.setVisible(medias.isEmpty() || medias.size == 1 && medias[0].adsItem)
        }
        // The list is vertical and not reversed; the same manager is passed to
        // EndlessScrollListener.
        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        (binding as ActivityChoosePrivateBinding).rcvMediaLibrary.layoutManager = manager
        (binding as ActivityChoosePrivateBinding).rcvMediaLibrary.adapter = adapter


        val progress = ConvertProgressDialog(this@ChoosePrivateActivity)

        val listener = EndlessScrollListener(manager, {
            viewModel.let {
                // The flag is cleared before launching, so each true value starts at most one
                // LoadMoreDataRoutine however often the callback fires.
                if (it.pendingLoad) {
                    it.pendingLoad = false
                    CoroutineLauncher.launch(LoadMoreDataRoutine(it))
                }
            }
        })
        (binding as ActivityChoosePrivateBinding).rcvMediaLibrary.addOnScrollListener(listener)
    }

    /**
     * Each required view is looked up in order, and missingId is updated just before each lookup.
     * containerSearch is checked but is not passed to the binding.
     */
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_choose_private, null, false)
        // Id of the first required view that is missing, used for the error message
        var missingId = R.id.containerSearch
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.containerSearch) != null) {
            missingId = R.id.frameAds
            val frameAds = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frameAds)
            if (frameAds != null) {
                missingId = R.id.frameMedias
                val frameMedias = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frameMedias)
                if (frameMedias != null) {
                    missingId = R.id.ivBack
                    val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBack)
                    if (ivBack != null) {
                        missingId = R.id.ivPrivateMulti
                        val ivPrivateMulti = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivPrivateMulti)
                        if (ivPrivateMulti != null) {
                            missingId = R.id.ivSelectedAll
                            val ivSelectedAll = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivSelectedAll)
                            if (ivSelectedAll != null) {
                                missingId = R.id.lnEmpty
                                val lnEmpty = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.lnEmpty)
                                if (lnEmpty != null) {
                                    missingId = R.id.rcvMediaLibrary
                                    val rcvMediaLibrary = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvMediaLibrary)
                                    if (rcvMediaLibrary != null) {
                                        missingId = R.id.tvEmpty
                                        val tvEmpty = ViewBindings.findChildViewById<TextView>(view, R.id.tvEmpty)
                                        if (tvEmpty != null) {
                                            missingId = R.id.tvTitle
                                            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                                            if (tvTitle != null) {
                                                // The root is cast to LinearLayoutCompat, so the
                                                // layout's root must be that type.
                                                return ActivityChoosePrivateBinding(
                                                    view as LinearLayoutCompat, frameAds, frameMedias, ivBack,
                                                    ivPrivateMulti, ivSelectedAll, lnEmpty, rcvMediaLibrary, tvEmpty, tvTitle
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry form for the id that failed.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * This pairs with the register call in init; otherwise EventBus would keep referencing the
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Unregisters this activity from update events
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus calls this for each posted EventRecord while the activity is registered; the work
     * is handed to UpdateDataRoutine.
     */
    @Subscribe
    fun onUpdateData(event: EventRecord) {
        CoroutineLauncher.launch(UpdateDataRoutine(viewModel, event))
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
