/*
 * Shows the browsing history list, pages it in from WebHistoryViewModel, and returns a chosen link
 * to the calling activity through setResult before finishing. inflateBinding builds the screen
 * binding by hand. setupObservers wires the HistoryAdapter callbacks for opening a row, showing
 * the per-row options popup and tracking selection changes. setupContent attaches the banner, the
 * list and endless scrolling. The adapter's selectionMode is shared state: the menu, back handling
 * and DeleteSelectedAction switch it between SINGLE and MULTI, and onSelectionModeChanged updates
 * the header to match.
 */
package app.webhistory.ui

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads.AdHelper
import app.bookmark.OwnerClickListener
import app.databinding.ItemCardOptionsBinding
import app.databinding.ResultScreenBinding
import app.tab.TabStateObserver
import app.ui.listeners.ViewClickListener
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.webhistory.WebHistoryViewModel
import download.model.LinkItem
import history.HistoryAdapter
import recycler.EndlessScrollListener
import app.selection.SelectionMode
import ui.base.BaseFragment
import app.util.DisplayUtils
import app.util.setVisible
import org.koin.androidx.viewmodel.ext.android.viewModel

class WebHistoryFragment : BaseFragment<ResultScreenBinding>() {

    /**
     * Resolved by Koin on first access; the listener classes and DeleteSelectedAction also reach
     * it through this fragment.
     */
    val viewModel: WebHistoryViewModel by viewModel()
    /**
     * Public so that HistoryMenuClickListener and DeleteSelectedAction can change its
     * selectionMode.
     */
    val adapter = HistoryAdapter()

    /**
     * Looks up each required child in a fixed order inside run. The first missing child returns
     * null from run, and the elvis then throws a NullPointerException naming missingId's resource;
     * for example, a missing ivDelete reports the ivDelete id. The root must be a
     * LinearLayoutCompat, or the cast throws.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ResultScreenBinding {
        val view = inflater.inflate(R.layout.fragment_web_history, container, false)
        // Id of the first required child that is missing, reported if a lookup fails
        var missingId = R.id.containerSearch
        return run {
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.containerSearch)
                ?: return@run null
            missingId = R.id.frameAds
            val frameAds = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frameAds)
                ?: return@run null
            missingId = R.id.ivBack
            val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBack)
                ?: return@run null
            missingId = R.id.ivDelete
            val ivDelete = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivDelete)
                ?: return@run null
            missingId = R.id.ivEmpty
            val ivEmpty = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivEmpty)
                ?: return@run null
            missingId = R.id.ivMore
            val ivMore = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivMore)
                ?: return@run null
            missingId = R.id.rcvHistory
            val rcvHistory = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvHistory)
                ?: return@run null
            missingId = R.id.tvEmpty
            val tvEmpty = ViewBindings.findChildViewById<TextView>(view, R.id.tvEmpty)
                ?: return@run null
            missingId = R.id.tvTitle
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                ?: return@run null
            ResultScreenBinding(
                view as LinearLayoutCompat,
                frameAds,
                ivBack,
                ivDelete,
                ivEmpty,
                ivMore,
                rcvHistory,
                tvEmpty,
                tvTitle
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun setupObservers() {
        // Observed with the fragment as lifecycle owner, so updates arrive only while it is at
        // least started.
        viewModel.mediasLiveData.observe(this, TabStateObserver(this, 1))
        binding.iconFour.setOnClickListener(ViewClickListener(this, 5))

        // Tapping a row returns its link as EXTRA_LINK alone, without the new-tab extras the
        // options popup adds, then finishes the activity.
        adapter.onItemSelected = { _, item ->
            activity?.let { activity ->
                val intent = Intent().apply { putExtra("EXTRA_LINK", item.link) }
                activity.setResult(Activity.RESULT_OK, intent)
            }
            activity?.finish()
        }

        // Runs on each options request: inflates the popup, binds it by hand with the same
        // missing-view check as inflateBinding, attaches a HistoryOptionsListener for this item,
        // then positions the popup against the row view.
        adapter.onShowOptions = { view, _, item ->
            val popupView =
                LayoutInflater.from(context).inflate(R.layout.popup_history_option, null, false)
            var missingId = R.id.lnCopyLink
            val binding = run {
                val lnCopyLink =
                    ViewBindings.findChildViewById<LinearLayoutCompat>(popupView, R.id.lnCopyLink)
                        ?: return@run null
                missingId = R.id.lnDelete
                val lnDelete =
                    ViewBindings.findChildViewById<LinearLayoutCompat>(popupView, R.id.lnDelete)
                        ?: return@run null
                missingId = R.id.lnOpenBackgroundTab
                val lnOpenBackgroundTab =
                    ViewBindings.findChildViewById<LinearLayoutCompat>(popupView, R.id.lnOpenBackgroundTab)
                        ?: return@run null
                missingId = R.id.lnOpenNewTab
                val lnOpenNewTab =
                    ViewBindings.findChildViewById<LinearLayoutCompat>(popupView, R.id.lnOpenNewTab)
                        ?: return@run null
                missingId = R.id.lnShare
                val lnShare =
                    ViewBindings.findChildViewById<LinearLayoutCompat>(popupView, R.id.lnShare)
                        ?: return@run null
                // The popup layout's root must be a CardView, or this cast throws
                // ClassCastException.
                val root = popupView as CardView
                missingId = R.id.tvDelete
                ViewBindings.findChildViewById<TextView>(popupView, R.id.tvDelete)
                    ?: return@run null
                missingId = R.id.tvOpenBackgroundTab
                ViewBindings.findChildViewById<TextView>(popupView, R.id.tvOpenBackgroundTab)
                    ?: return@run null
                missingId = R.id.tvOpenCopylink
                ViewBindings.findChildViewById<TextView>(popupView, R.id.tvOpenCopylink)
                    ?: return@run null
                missingId = R.id.tvOpenNewTab
                ViewBindings.findChildViewById<TextView>(popupView, R.id.tvOpenNewTab)
                    ?: return@run null
                missingId = R.id.tvShare
                ViewBindings.findChildViewById<TextView>(popupView, R.id.tvShare)
                    ?: return@run null
                // Parameters run fifth, first, fourth, second, third: copy link is the first
                // action, delete the second, background tab the third, new tab the fourth.
                ItemCardOptionsBinding(
                    root,
                    lnShare,
                    lnCopyLink,
                    lnOpenNewTab,
                    lnDelete,
                    lnOpenBackgroundTab
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " + popupView.resources.getResourceName(missingId)
            )

            HistoryOptionsPopup(binding).apply {
                // A new listener is built for each request with this row's item, so the popup's
                // actions affect only that item.
                listener = HistoryOptionsListener(this@WebHistoryFragment, item)

                try {
                    val countView = itemCount
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    // location[1] is the anchor's top edge in screen pixels, compared below with
                    // the full screen height.
                    val y = location[1]
                    val screenHeight = DisplayUtils.screenHeight(view.context)
                    // Estimated popup height, e.g. 48 px row × 5 + 15 dp (30 px at density 2) =
                    // 270 px.
                    val size =
                        view.context.resources.getDimensionPixelSize(R.dimen.height_item_popup_media_option) * countView + DisplayUtils.dp(
                            view.context, 15f
                        ).toInt()
                    // Not enough room below the anchor: open the popup above it
                    val isVertical = screenHeight - y < size

                    // Example: with a 1920 px screen, an anchor at y = 1800 and a size of 270,
                    // only 120 px remain, which is less than 270, so the popup opens above.
                    if (isVertical) {
                        // The offset is measured from the anchor's bottom, so -(size +
                        // view.height) puts the popup's bottom at the row's top; for example, size
                        // 270 and a 100 px row give -370.
                        showAsDropDown(
                            view,
                            NUMBER_0,
                            -(size + view.height),
                            Gravity.TOP
                        )
                    } else {
                        // Shifting up by the row height aligns the popup's top with the row's top,
                        // covering the row.
                        showAsDropDown(
                            view,
                            NUMBER_0,
                            -(view.height),
                            Gravity.TOP
                        )
                    }
                } catch (e: Exception) {
                }
            }
        }

        // iconTwo shows only in MULTI, and iconFour only outside MULTI while the list has items.
        // SINGLE restores the web_history title; any other mode shows the count, for example 3
        // selected items gives "3 " followed by text_selected.
        adapter.onSelectionModeChanged = { mode ->
            binding.iconTwo.setVisible(mode == SelectionMode.MULTI)
            binding.iconFour.setVisible(mode != SelectionMode.MULTI && adapter.itemCount > 0)

            if (mode == SelectionMode.SINGLE) {
                binding.secondText.setText(R.string.web_history)
            } else {
                binding.secondText.text =
                    "${adapter.selectedItems.size} ${resources.getString(R.string.text_selected)}"
            }
        }

        // Keeps the count in the title current while the selection changes; this callback does not
        // check the mode.
        adapter.onSelectedItemsChanged = {
            binding.secondText.text =
                "${adapter.selectedItems.size} ${resources.getString(R.string.text_selected)}"
        }

        binding.iconTwo.setOnClickListener(OwnerClickListener(this, 3))
    }

    override fun setupContent() {
        AdHelper.getInstance().let { adHelper ->
            val context = requireContext()
            adHelper.showBanner(context, binding.container)
        }

        // Uses the same path as back handling: in multi-select, the first tap only leaves the
        // selection.
        binding.iconOne.setOnClickListener { handleBackPress() }

        viewModel.apply {
            // Starting with isLoading false means the scroll listener cannot request a next page
            // until isLoading is set true.
            isLoading = false
            loadFirstPage()
        }

        val manager = LinearLayoutManager(context)
        binding.list.layoutManager = manager
        binding.list.adapter = adapter
        binding.list.addOnScrollListener(
            EndlessScrollListener(
                layoutManager = manager,
                loadMore = {
                    viewModel.apply {
                        // Clearing isLoading before loadNextPage lets each true value start only
                        // one next-page load, even when the listener fires repeatedly.
                        if (isLoading) {
                            isLoading = false
                            loadNextPage()
                        }
                    }
                }
            )
        )
    }

    override fun handleBackPress() {
        // In multi-select mode, back only leaves the selection
        val backContext = adapter.run {
            if (selectionMode == SelectionMode.MULTI) {
                selectionMode = SelectionMode.SINGLE
                false
            } else {
                true
            }
        }

        // Finishing here sets no result, so the caller receives whatever was set earlier, which is
        // RESULT_CANCELED by default.
        if (backContext) activity?.finish()
    }

    override fun setupExtras() {}

    /**
     * Returns true in every state; handleBackPress decides between leaving the selection and
     * finishing.
     */
    override fun interceptBackPress(): Boolean = true

    /**
     * Function object that deletes the given items through the view model, then switches the
     * adapter back to SINGLE.
     */
    class DeleteSelectedAction(
        private val fragment: WebHistoryFragment, items: ArrayList<LinkItem>
    ) : () -> Unit {

        /**
         * Holds the same ArrayList behind a read-only List type, so later changes to that list
         * still show here.
         */
        private val items: List<LinkItem> = items

        override fun invoke() {
            fragment.apply {
                viewModel.deleteHistory(items)
                adapter.selectionMode = SelectionMode.SINGLE
            }
        }

    }

    companion object {
        /**
         * The x offset for both showAsDropDown calls, which keeps the popup's left edge at the
         * anchor's left edge.
         */
        private const val NUMBER_0 = 0
    }

}
