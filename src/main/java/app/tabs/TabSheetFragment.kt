/*
 * Bottom sheet that lists open tabs and reports tab selection and closing to a TabSheetCallback
 * set by the host. Once the view exists, it posts a request for tabs on the EventBus, attaches the
 * adapter and observes the view model's shortsList. LoadTabHistoryCoroutine then fills that list,
 * and each new list replaces the adapter data and selects the position held in
 * MyApplication.activityCount. Bus events reach the fragment only between onResume and onPause,
 * where they reselect, reload or redraw tabs. Toolbar buttons are wired to listener classes that
 * receive this fragment.
 */
package app.tabs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bookmark.DialogActionListener
import app.bookmark.DialogDismissListener
import app.bookmark.DialogShareListener
import app.bookmark.PopupActionClickListener
import app.coroutines.CoroutineLauncher
import app.event.TabsChangedEvent
import app.events.ChangeTabEvent
import app.events.RequestTabsEvent
import event.TabUpdatedEvent
import app.feed.LinkEntry
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorvetor.freedownloadvideo.MyApplication
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.databinding.BottomDialogTabsBinding
import com.dorvetor.freedownloadvideo.ui.tab.view.TabShortViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.listener.ActionClickListener
import ui.listener.DialogClickListener

/**
 * The no-arg constructor is what Android uses when it recreates a fragment, so after recreation
 * callback is null until set again.
 */
class TabSheetFragment() : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BottomDialogTabsBinding

    private val viewModel by viewModel<TabShortViewModel>()

    /**
     * JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getTabAdapter() below.
     */
    @get:JvmName("lazyTabAdapter")
    private val tabAdapter: TabAdapter by lazy {
        // Created once, on first access, and the same adapter is shared by the recycler view and
        // all event handlers.
        TabAdapter()
    }

    /**
     * Can be null, so every use in this class goes through ?. and is skipped while unset.
     */
    var callback: TabSheetCallback? = null

    constructor(callbackTab: TabSheetCallback, flags: Int) : this() {
        callback = callbackTab
    }

    fun getTabAdapter(): TabAdapter {
        return tabAdapter
    }

    /**
     * Runs on the main thread, so the adapter's selection is only changed there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTab(event: ChangeTabEvent) {
        getTabAdapter().selectPosition(event.position)
    }

    /**
     * Builds the dialog with this fragment's theme and attaches a show listener that resizes it
     * once visible.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // create a BottomSheetDialog
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener(TabSheetShowListener(this@TabSheetFragment))
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment system attaches the returned view itself.
        val root = inflater.inflate(R.layout.bottom_dialog_tabs, container, false)
        binding = BottomDialogTabsBinding.bind(root)
        return binding.root
    }

    /**
     * Reloads tab history through the view model; the new shortsList then reaches the adapter
     * through the observer set in onViewCreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteTab(event: TabsChangedEvent) {
        CoroutineLauncher.launch { LoadTabHistoryCoroutine(viewModel)() }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the register in onResume; EventBus throws if the same subscriber registers
        // twice, so the two calls must stay balanced.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTab(event: TabUpdatedEvent) {
        getTabAdapter().notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, arguments: Bundle?) {
        super.onViewCreated(view, arguments)
        // Posted before onResume has registered this fragment, so events sent back straight away
        // do not reach its subscribers.
        EventBus.getDefault().post(RequestTabsEvent())
        binding.rcvTab.adapter = getTabAdapter()
        // Each emitted list first replaces the adapter data, then sets the selection, so the
        // selection applies to the new list.
        viewModel.shortsList.observe(this@TabSheetFragment) { list ->
            getTabAdapter().setData(list)
            getTabAdapter().selectPosition(MyApplication.activityCount)
        }
        // Loaded once the view model is resolved here, on the main thread: Koin's by viewModel()
        // is not thread-safe, and a first use on the IO thread made a second view model.
        CoroutineLauncher.launch { LoadTabHistoryCoroutine(viewModel)() }
        // Each toolbar button gets a listener built from this fragment and an int argument.
        binding.ivBack.setOnClickListener(DialogDismissListener(this, 2))
        binding.ivBackWebView.setOnClickListener(DialogActionListener(this, 2))
        // Both web-view navigation buttons start in the selected state.
        binding.ivBackWebView.isSelected = true
        binding.ivForwardWebView.isSelected = true
        binding.ivForwardWebView.setOnClickListener(DialogShareListener(this, 2))
        binding.ivHomeWebView.setOnClickListener(ActionClickListener(this, 2))
        binding.ivAddNewTab.setOnClickListener(DialogClickListener(this, 2))
        // Selecting a tab always notifies the callback, but the sheet closes only when that tab's
        // isHidden is true.
        getTabAdapter().onItemClick2 = {

            callback?.onTabSelected(it)
            if (it.isHidden) {
                dismiss()
            }
        }
        // Closing a tab notifies the callback and then always dismisses the sheet.
        getTabAdapter().onItemLongClick = { position, tab ->
            callback?.onTabClosed(tab)
            dismiss()
        }
        // Clear all uses its own listener class, built with argument 1 rather than 2.
        binding.tvClearAll.setOnClickListener(PopupActionClickListener(this, 1))
    }

    /**
     * Implemented by the host. In this class only onTabClosed and onTabSelected are called, and
     * TabBackHandler calls onBackPressed.
     */
    interface TabSheetCallback {
        fun onAddTab()
        fun onBackPressed()
        fun onClearAll()
        fun onDismissed()
        fun onHomeOpened()
        fun onTabClosed(tab: LinkEntry)
        fun onTabSelected(tab: LinkEntry)
    }

    companion object {

        internal const val DEFAULT_FLAG = 0
    }
}
