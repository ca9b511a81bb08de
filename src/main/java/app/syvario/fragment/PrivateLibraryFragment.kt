/*
 * Shows a PIN-protected list of private media items. On entry, refreshStep reads the stored PIN
 * step from AppSettings and either builds a set-PIN flow (a PinView followed by a DialogConfirmPIN
 * confirmation) or shows the enter-PIN dialog; each PIN view is placed inside framePIN, on top of
 * the list. The integer field step records which PIN screen is on top, and onBackPressed, onPause
 * and onResume all branch on it, so any code that changes the contents of framePIN must also keep
 * step in line. List data flows from the view model's videosLiveData into MediaListAdapterV2,
 * whose selection callbacks switch the action bar between single-select and multi-select tools,
 * while small nested function classes carry delete, unlock, new-PIN and error handling back into
 * the fragment through its public members.
 */
package app.syvario.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.wraplibrary.chooseprivate.ChoosePrivateActivity
import com.dorvetor.freedownloadvideo.ui.wraplibrary.privatelibrary.PrivateLibraryViewModel
import com.dorvetor.freedownloadvideo.widget.dialogprivatelibrary.DialogConfirmPIN
import app.databinding.DetailScreenBinding
import app.databinding.PopupMoreOptionLibraryBinding
import app.dialog.ConfirmDeleteDialog
import app.dialog.ConvertProgressDialog
import app.dialog.ProgressTextDialog
import app.dialog.SimpleDialog
import app.dialog.SortDialog
import app.events.EventRecord
import app.gallery.adapter.MediaListAdapterV2
import app.media.MediaLibraryItem
import app.media.MediaOptionsPopup
import app.ads.NativeAdQuaternary
import app.tab.ClickHandler as TabClickListener
import app.ui.listeners.MenuClickListener
import app.ui.listeners.SettingsClickListener
import data.resource.StateType
import common.SelectionMode
import common.ToastHelper
import common.ToastLength
import utils.ViewUtils2
import messaging.MessageBus
import messaging.OnMessage
import language.ActionClickListener
import org.koin.androidx.viewmodel.ext.android.getViewModel
import clicks.ClickAdapter
import ui.base.BaseFragment
import ui.pin.ForgotPinView
import ui.pin.PinView
import ui.pin.SearchFragment
import settings.AppSettings
import app.settings.LibraryFolder
import settings.PinStep

class PrivateLibraryFragment : BaseFragment<DetailScreenBinding>() {

    /**
     * Holds 0 when no PIN view covers the list, or one of the STEP_ constants below; with step at
     * STEP_LIST, onBackPressed matches no branch and does nothing.
     */
    var step = 0

    /**
     * Built with LazyThreadSafetyMode.NONE, so the first read must come from the main thread;
     * getViewModel resolves the view model through Koin on that first read.
     */
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<PrivateLibraryViewModel>()
    }

    val viewModel by viewModelLazy

    /**
     * Set while the retrieve-PIN view is shown; in this step onPause leaves forgotPinDialog open
     * and onResume does not re-show the enter-PIN dialog.
     */
    val STEP_LIST = 6
    val STEP_SET_PIN = 1
    val STEP_ENTER_PIN = 2

    /**
     * STEP_CHECK, STEP_NEW_PIN and STEP_LOCKED share one back behaviour: onBackPressed clears
     * framePIN and resets step to 0.
     */
    val STEP_CHECK = 3
    val STEP_NEW_PIN = 4
    val STEP_LOCKED = 5



    /**
     * When true, the next onResume skips the enter-PIN check once and resets the flag to false.
     */
    var skipResume = false
    /**
     * Read in initData from the activity intent's boolean extra "extra_set_pin"; it falls back to
     * false when there is no activity or no extra.
     */
    var setPinMode = false


    /**
     * The popup and dialog references below are kept so that onPause can dismiss whichever is
     * open; each stays null until it is first shown.
     */
    var optionMenu: PopupMenu? = null

    var deleteDialog: ConfirmDeleteDialog? = null
    var forgotPinDialog: SimpleDialog? = null
    var unlockDialog: SortDialog? = null
    var itemPopup: MediaOptionsPopup? = null




    @JvmField
    val mediaAdapterLazy = lazy {
        MediaListAdapterV2()
    }

    /**
     * Every PIN view is created lazily with requireContext(), so its first read must happen while
     * the fragment is attached; the generated id gives each view its own id inside framePIN.
     */
    private val setPinLayoutLazy = lazy {
        PinView(requireContext()).apply {
            id = View.generateViewId()
        }
    }

    private val pinDialogLazy = lazy {
        DialogConfirmPIN(requireContext()).apply {
            id = View.generateViewId()
        }
    }

    private val confirmPinDialogLazy = lazy {
        DialogConfirmPIN(requireContext()).apply {
            id = View.generateViewId()
        }
    }

    val newPinLayoutLazy = lazy {
        PinView(requireContext()).apply {
            id = View.generateViewId()
        }
    }

    val confirmPinViewLazy = lazy {
        DialogConfirmPIN(requireContext()).apply {
            id = View.generateViewId()
        }
    }

    val numpadLayoutLazy = lazy {
        SearchFragment(requireContext()).apply {
            id = View.generateViewId()
        }
    }

    private val retrieveLayoutLazy = lazy {
        ForgotPinView(requireContext()).apply {
            id = View.generateViewId()
        }
    }

    /**
     * The message is set here at creation and set again on every STATE_LOADING.
     */
    private val retrievingDialogLazy = lazy {
        ProgressTextDialog(requireContext()).apply {
            binding.messageText.text = context.getString(R.string.pin_retrieving)
        }
    }

    val mediaAdapter by mediaAdapterLazy

    val newPinLayout by newPinLayoutLazy

    /**
     * 重置 PIN 視圖並將其加入 PIN 容器。
     * 主要用於顯示設置 PIN、輸入 PIN 等不同步驟的介面。
     */
    fun showPinView(view: ConstraintLayout) {
        // Entered digits are cleared before the view is attached, so a reused view never shows
        // input left over from an earlier round.
        if(view is PinView) {
            view.enteredDigits.clear()
            view.updateDots()
        }else if(view is DialogConfirmPIN) {
            view.clearEntered()
        }
        // The view is added on top of any children still in framePIN; ViewGroup.addView throws if
        // the view already has a parent, which is why showEnterPin checks indexOfChild and
        // refreshStep empties the frame first.
        mViewBinding.framePIN.addView(
            view,
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * 清空 PIN 容器中的所有視圖。
     */
    fun clearPinFrame() {
        // Emptying the frame is what uncovers the list; callers pair it with a reset of step.
        mViewBinding.framePIN.removeAllViews()
    }


    fun showEnterPin() {
        // If pinDialog is already in framePIN, only its digits are cleared, so repeated onResume
        // calls don't add it a second time.
        if (mViewBinding.framePIN.indexOfChild(pinDialog) == -1) {
            step = STEP_ENTER_PIN
            showPinView(pinDialog)
            pinDialog.clearEntered()
            // Input is compared with the PIN held in AppSettings' PIN settings.
            pinDialog.setCurrentPIN(AppSettings.getPinSettings().pin)

            pinDialog.setTitle(getString(R.string.enter_pin))
            // Dismissing the dialog acts as a tap on the back icon, which runs the
            // ActionClickListener set in initViews.
            pinDialog.onDismiss = {
                mViewBinding.ivBack.performClick()
            }

            pinDialog.setTryPin(3)
            pinDialog.onForgotPIN = {}

            pinDialog.onError = {
                pinDialog.showMessage(R.string.wrong_pin)
                pinDialog.clearEntered()
                pinDialog.shakeError()
            }

            // After a correct PIN, the list reloads only outside multi-select, so a selection in
            // progress is kept; the frame is then emptied and step goes back to 0.
            pinDialog.onEnterDone = {
                if (mediaAdapter.selectionMode != SelectionMode.MULTI) {
                    viewModel.refresh()
                }
                pinDialog.clearEntered()
                mViewBinding.framePIN.removeAllViews()
                step = 0
            }

            // Replaces the empty handler assigned above: it swaps the PIN dialog for the retrieve
            // view and sets step to STEP_LIST.
            pinDialog.onForgotPIN = {
                step = STEP_LIST
                clearPinFrame()

                retrieveLayout.apply {
                    // Both the back and retrieve callbacks of the retrieve view are action objects
                    // built with this fragment.
                    onBack = ShowPinScreenAction(this@PrivateLibraryFragment)

                    showPinView(this@apply)
                    onRetrieve = OnLibraryLoadAction(this@PrivateLibraryFragment)
                }
            }
        } else {
            pinDialog.clearEntered()
        }
    }

    /**
     * One dialog instance serves both the enter-PIN flow and the confirm-new-PIN flow; each flow
     * reassigns its callbacks, so the handlers from the latest caller are the ones in force.
     */
    val pinDialog by pinDialogLazy

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): DetailScreenBinding {
        val view = inflater.inflate(R.layout.fragment_private_library, parent, false)
        // 逐一檢查必要的子視圖，缺少時回報其資源名稱
        var missingId = R.id.actionBar
        if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.actionBar) != null) {
            missingId = R.id.frameMedias
            val frameMedias = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frameMedias)
            if (frameMedias != null) {
                missingId = R.id.framePIN
                val framePIN = ViewBindings.findChildViewById<FrameLayout>(view, R.id.framePIN)
                if (framePIN != null) {
                    missingId = R.id.ivAddPrivate
                    val ivAddPrivate = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivAddPrivate)
                    if (ivAddPrivate != null) {
                        missingId = R.id.ivBack
                        val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBack)
                        if (ivBack != null) {
                            missingId = R.id.ivDelete
                            val ivDelete = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivDelete)
                            if (ivDelete != null) {
                                missingId = R.id.ivOption
                                val ivOption = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivOption)
                                if (ivOption != null) {
                                    missingId = R.id.ivSelectedAll
                                    val ivSelectedAll =
                                        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivSelectedAll)
                                    if (ivSelectedAll != null) {
                                        missingId = R.id.ivUnlockAll
                                        val ivUnlockAll =
                                            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivUnlockAll)
                                        if (ivUnlockAll != null) {
                                            missingId = R.id.lnEmpty
                                            val lnEmpty =
                                                ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.lnEmpty)
                                            if (lnEmpty != null) {
                                                missingId = R.id.rcvMediaLibrary
                                                val rcvMediaLibrary =
                                                    ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvMediaLibrary)
                                                if (rcvMediaLibrary != null) {
                                                    missingId = R.id.tvEmpty
                                                    // tvEmpty must be present, but it is not passed into
                                                    // the binding.
                                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvEmpty) != null) {
                                                        missingId = R.id.tvStorage
                                                        val tvStorage =
                                                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvStorage)
                                                        if (tvStorage != null) {
                                                            missingId = R.id.tvTitle
                                                            val tvTitle =
                                                                ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                                                            if (tvTitle != null) {
                                                                // The root is cast to FrameLayout; a layout with a
                                                                // different root type throws ClassCastException
                                                                // here.
                                                                return DetailScreenBinding(
                                                                    view as FrameLayout, frameMedias, framePIN,
                                                                    ivAddPrivate, ivBack, ivDelete, ivOption,
                                                                    ivSelectedAll, ivUnlockAll, lnEmpty,
                                                                    rcvMediaLibrary, tvStorage, tvTitle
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
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    val setPinLayout by setPinLayoutLazy

    @SuppressLint("SetTextI18n")
    override fun initViews() = with(mViewBinding) {
        ivBack.setOnClickListener(ActionClickListener(this@PrivateLibraryFragment, 1))

        // Item taps go through runAction, so opening media only happens while the fragment is
        // added.
        mediaAdapter.onItemClick = { _, data: MediaLibraryItem ->
            runAction(OpenMediaAction(this@PrivateLibraryFragment, data))
        }
        // Each overflow tap inflates a new popup binding and replaces itemPopup, so onPause can
        // dismiss only the most recent popup.
        mediaAdapter.onItemViewClick = { view: View, _, data: MediaLibraryItem ->
            val popupView = PopupMoreOptionLibraryBinding.inflate(LayoutInflater.from(context))
            itemPopup = MediaOptionsPopup(popupView).apply {
                listener = MediaActionListener(this@PrivateLibraryFragment, data)
                showAt(view, data)
            }
        }

        ivOption.setOnClickListener(MenuClickListener(this@PrivateLibraryFragment, 2))

        // The title shows the adapter's selection count; with 3 items selected it reads "3 "
        // followed by the text_selected string.
        mediaAdapter.onSelectionChanged = { items ->
            tvTitle.text = ((mediaAdapter.getSelectedItems().size.toString() + " ") + resources.getString(
                R.string.text_selected
            ))
        }
        // MULTI mode shows the storage text and the select-all, delete and unlock icons and hides
        // the option icon; any other mode does the reverse.
        mediaAdapter.onSelectionModeChanged = { selectedMode: SelectionMode ->
            ViewUtils2.setVisible(
                tvStorage,
                selectedMode == SelectionMode.MULTI
            )


            ViewUtils2.setVisible(
                ivSelectedAll,
                selectedMode == SelectionMode.MULTI
            )
            ViewUtils2.setVisible(
                ivDelete,
                selectedMode == SelectionMode.MULTI
            )
            ViewUtils2.setVisible(ivUnlockAll, selectedMode == SelectionMode.MULTI)
            ViewUtils2.setVisible(ivOption, selectedMode != SelectionMode.MULTI)

            if (selectedMode == SelectionMode.SINGLE) {
                // Only SINGLE restores the private-library title; any other non-MULTI mode still
                // shows the selection count.
                tvTitle.text = getString(R.string.title_private)
            } else {
                tvTitle.text =
                    ((mediaAdapter.getSelectedItems().size.toString() + " ") + resources.getString(
                        R.string.text_selected
                    ))
            }
        }
        // The delete, unlock-all and select-all icons each get a different listener class, built
        // with this fragment and the value 2.
        ivDelete.setOnClickListener(TabClickListener(this@PrivateLibraryFragment, 2))
        ivUnlockAll.setOnClickListener(SettingsClickListener(this@PrivateLibraryFragment, 2))

        ivSelectedAll.setOnClickListener(ClickAdapter(this@PrivateLibraryFragment, 2))

        ViewUtils2.setClickAction(ivAddPrivate) {
            // Request code 37 tags the chooser launch; separate action objects handle the chosen
            // result and the cancel case.
            startActivityForResultWithCallback(
                Intent(
                    activityContext,
                    ChoosePrivateActivity::class.java
                ),
                37,
                OnPrivateChosenAction(this@PrivateLibraryFragment),
                OnPrivateCancelAction(this@PrivateLibraryFragment)
            )
        }
    }

    val confirmPinDialog by confirmPinDialogLazy

    val numpadLayout by numpadLayoutLazy

    val retrieveLayout by retrieveLayoutLazy

    val confirmPinView by confirmPinViewLazy

    override fun refreshStep() {
        // Only the set-new-PIN and enter-PIN steps change the screen; any other stored step leaves
        // framePIN as it is.
        when (AppSettings.getPinStep()) {
            PinStep.STEP_SET_NEW_PIN -> {
                step = STEP_SET_PIN
                mViewBinding.framePIN.removeAllViews()

                // The frame is emptied first so that setPinLayout is the only child when it is
                // added.
                showPinView(setPinLayout)
                // The first entry becomes pinDialog's expected PIN, and pinDialog is stacked on
                // top of setPinLayout, so the second entry must match the first.
                setPinLayout.onEnterDone = {
                    showPinView(pinDialog)
                    pinDialog.setCurrentPIN(it)
                    pinDialog.setTitle(getString(R.string.title_confirm_pin))
                    pinDialog.onEnterDone = OnPinListEnteredHandler(this@PrivateLibraryFragment)
                    pinDialog.onDismiss = ResetPinDialogAction(this@PrivateLibraryFragment)
                    pinDialog.onError = ShakePinErrorAction(this@PrivateLibraryFragment)
                }

                // Backing out of first-time PIN creation finishes the activity instead of showing
                // the list.
                setPinLayout.onBack = {
                    closeScreen()
                }
            }

            PinStep.STEP_ENTER_PIN -> {
                showEnterPin()
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData.
        MessageBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        optionMenu?.dismiss()

        deleteDialog?.dismiss()

        unlockDialog?.dismiss()

        itemPopup?.dismiss()

        // The forgot-PIN result dialog survives a pause only while the retrieve view is showing.
        if (step != STEP_LIST) {
            forgotPinDialog?.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!skipResume) {
            // A PIN is asked for again on each resume once one exists, unless the retrieve view is
            // up (STEP_LIST) or skipResume is set.
            if (AppSettings.getPinStep() == PinStep.STEP_ENTER_PIN && step != STEP_LIST) showEnterPin()
        } else {
            skipResume = false
        }

        // Runs on every resume; loadIfNeeded decides whether a new load starts.
        NativeAdQuaternary.getInstance().loadIfNeeded()
    }

    @OnMessage
    fun onUpdateData(event: EventRecord) {
        // Only DELETE events reload the list; every other event type is ignored.
        if (event.event == EventRecord.EventType.DELETE)
            viewModel.refresh()
    }

    override fun initData() {
        MessageBus.getDefault().register(this)

        // The safe calls make this false when the fragment has no activity.
        setPinMode = activity?.intent?.getBooleanExtra("extra_set_pin", false) ?: false

        // Observing with the fragment as lifecycle owner stops updates once the fragment is
        // destroyed.
        viewModel.videosLiveData.observe(this, OnVideosLoadedAction(this))
        mViewBinding.rcvMediaLibrary.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mViewBinding.rcvMediaLibrary.adapter = mediaAdapter

        ConvertProgressDialog(requireContext())

        val nativeAd = NativeAdQuaternary.getInstance()
        nativeAd.loadIfNeeded()
        // When the ad load reports true, all rows are redrawn so that ad rows in the adapter can
        // update.
        nativeAd.loadResult.observe(this) { isUpdate ->
            if (isUpdate) {
                mediaAdapter.notifyDataSetChanged()
            }
        }

        viewModel.statusLiveData.observe(
            this
        ) { state ->
            when (state.status) {
                // Loading, success and error drive the PIN-retrieval flow: a progress dialog, then
                // a confirmation dialog or a toast.
                StateType.STATE_LOADING -> {
                    retrievingDialogLazy.value.binding.messageText.text =
                        getString(R.string.pin_retrieving)
                    retrievingDialogLazy.value.show()
                }

                StateType.STATE_SUCCESS -> {
                    retrievingDialogLazy.value.dismiss()

                    // A new non-cancelable dialog is built on each success and stored so that
                    // onPause can dismiss it.
                    forgotPinDialog = SimpleDialog(requireContext()).apply {
                        setCancelable(false)
                    }
                    val dialog = forgotPinDialog
                    if (dialog != null) {
                        dialog.configure(
                            ClosePinDialogAction(this@PrivateLibraryFragment),
                            null,
                            getString(R.string.pin_is_send_forgot_title),
                            getString(R.string.pin_is_send_forgot_content),
                            null,
                            resources.getString(R.string.common_ok)
                        )
                    }
                }

                StateType.STATE_ERROR -> {
                    // The message depends on connectivity: an internet error when offline, a
                    // generic error otherwise.
                    if (!isNetworkAvailable) {
                        ToastHelper.showToast(context, R.string.internet_error, ToastLength.LONG)
                    } else {
                        ToastHelper.showToast(context, R.string.an_error_occurred, ToastLength.LONG)
                    }
                    retrievingDialogLazy.value.dismiss()
                }

                else -> {}
            }
        }
    }

    override fun onBackPressed() {
        when (step) {
            // While the set-PIN or enter-PIN screen is up, back finishes the activity, so it never
            // uncovers the list.
            STEP_SET_PIN,
            STEP_ENTER_PIN -> {
                closeScreen()
            }

            // These steps clear the PIN frame and return to the list.
            STEP_NEW_PIN,
            STEP_LOCKED,
            STEP_CHECK -> {
                clearPinFrame()
                step = 0
            }

            // With no PIN view up, the first back leaves multi-select and a later back finishes
            // the screen.
            0 -> {
                if (mediaAdapter.selectionMode == SelectionMode.MULTI) mediaAdapter.changeSelectionMode(
                    SelectionMode.SINGLE
                )
                else closeScreen()
            }
        }
    }

    /**
     * Re-evaluated on every read, so it reflects connectivity at that moment.
     */
    val isNetworkAvailable get() = isConnected()

    /** Runs the action while the fragment is added. */
    fun runAction(action: () -> Unit) = runSafely(action)

    /**
     * Reports RESULT_OK with the given intent; when detached, the safe call makes this a no-op.
     */
    fun setResult(data: Intent) = activity?.setResult(android.app.Activity.RESULT_OK, data)

    /**
     * Resolves the string resource, then calls the showToast overload that takes a String.
     */
    fun showToast(@androidx.annotation.StringRes message: Int) = showToast(getString(message))

    /** Assigning an action (the delete button's) runs it. */
    var whatBtnPressed: () -> Unit = {}
        set(action) { field = action; action() }

    /** The unlock button's confirmation. */
    fun showConfirm(action: () -> Unit) = action()

    /**
     * Finishes the host activity; does nothing when the fragment is detached.
     */
    fun closeScreen() {
        activity?.finish()
    }

    override fun hasActionBar() = true

    /**
     * 動作處理：輸入新 PIN
     * 目的：顯示輸入新 PIN 的畫面並設定其返回與完成的處理。
     */
    class EnterNewPinAction(private val c: PrivateLibraryFragment) : (List<Int>) -> Unit {
        /**
         * The entered digits are ignored; step is set to STEP_NEW_PIN before the view is shown, so
         * back clears the frame.
         */
        override fun invoke(it: List<Int>) {
            c.step = c.STEP_NEW_PIN

            // The single newPinLayout instance is reused, and showPinView clears its old digits
            // each time.
            c.newPinLayout
                .apply {
                    c.showPinView(this)
                    setTitle(c.getString(R.string.enter_new_pin))
                    onBack = RefreshOnEventAction(c)
                    onEnterDone = OnNewPinHandler(c)
                }
        }
    }

    /**
     * 動作處理：確認刪除
     * 目的：在多選模式下詢問是否刪除已選取的項目，未選取時顯示提示。
     */
    class DeleteConfirmAction(private val c: PrivateLibraryFragment) : () -> Unit {
        override fun invoke() {
            val selectedItems = c.mediaAdapter.getSelectedItems()
            // The guard needs MULTI mode and at least one selected item; failing either one shows
            // the toast.
            if (c.mediaAdapter.selectionMode != SelectionMode.MULTI
                || selectedItems.isEmpty()
            )
                    c.showToast(R.string.please_select_at_least_1_file)
            else {
                // Stored so that onPause can dismiss the dialog if it is still open.
                c.deleteDialog = ConfirmDeleteDialog(c.requireContext())
                val dialog = c.deleteDialog!!
                // Cancel only dismisses; confirm dismisses, then runs AddMediaListAction with the
                // selection read before the dialog opened.
                dialog.showConfirmDialog(
                    dialog::dismiss,
                    { dialog.dismiss(); AddMediaListAction(c, selectedItems)() },
                    c.resources.getString(R.string.do_you_want_to_delete_this_items),
                    c.resources.getString(R.string.common_cancel),
                    c.resources.getString(R.string.confirm)
                )
            }
        }
    }

    /**
     * 動作處理：確認解鎖
     * 目的：在多選模式下詢問是否解鎖已選取的項目，未選取時顯示提示。
     */
    class UnlockAllConfirmAction(private val c: PrivateLibraryFragment) : () -> Unit {
        override fun invoke() {
            val selectedItems = c.mediaAdapter.getSelectedItems()

            if (c.mediaAdapter.selectionMode != SelectionMode.MULTI
                || selectedItems.isEmpty()
            )
                    c.showToast(R.string.please_select_at_least_1_file)
            else {
                // Reuses the deleteDialog field, so the deleteDialog dismiss in onPause also
                // closes this unlock dialog.
                c.deleteDialog = ConfirmDeleteDialog(c.requireContext())
                val dialog = c.deleteDialog!!
                // Confirm dismisses first, then runs AddSelectedMediasAction on the selected
                // items.
                dialog.showConfirmDialog(
                    dialog::dismiss,
                    { dialog.dismiss(); AddSelectedMediasAction(c, selectedItems)() },
                    c.resources.getString(R.string.do_you_want_unlock_all),
                    c.resources.getString(R.string.common_cancel),
                    c.resources.getString(R.string.confirm)
                )
            }
        }
    }



    /**
     * 動作處理：更新資料夾
     * 目的：設定新的資料夾並重新載入。
     */
    class ModelUpdateAction(private val c: PrivateLibraryFragment) : (LibraryFolder) -> Unit {
        override fun invoke(it: LibraryFolder) {
            // The folder is set before refresh so that the reload reads from the new folder.
            c.viewModel.folder = it
            c.viewModel.refresh()
        }
    }

    /**
     * 動作處理：PIN 錯誤
     * 目的：顯示錯誤提示，清空已輸入的 PIN 並播放錯誤動畫。
     */
    class WrongPinAction(private val c: PrivateLibraryFragment) : () -> Unit {
        override fun invoke() {
            // Acts on confirmPinDialog, not on pinDialog, and uses its context for the toast.
            ToastHelper.showToastText(
                c.confirmPinDialog.context,
                c.getString(R.string.wrong_pin),
                ToastLength.SHORT
            )
            c.confirmPinDialog.clearEntered()
            c.confirmPinDialog.shakeError()
        }
    }

    /**
     * 動作處理：清空 PIN 容器
     */
    class RemoveViewsAction(private val c: PrivateLibraryFragment) : () -> Unit {
        override fun invoke() {
            // Same reset as the back handling for STEP_NEW_PIN, STEP_LOCKED and STEP_CHECK.
            c.clearPinFrame()
            c.step = 0
        }
    }

    companion object
}
