/*
 * Shows the saved bookmarks in a vertical list and returns a tapped bookmark to the calling
 * activity as its result. It also offers a multi-select mode for deleting many bookmarks at once.
 * The adapter reports mode and selection changes back here, and the toolbar buttons and back press
 * switch the adapter's mode. Bookmarks flow from the view model's LiveData into the adapter, and
 * scrolling near the end asks the view model for more, gated by its isLoading flag. Each row's
 * menu button opens a popup whose actions are handled by BookmarkOptionListener for that row's
 * item.
 */
package app.bookmark

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.dorvetor.freedownloadvideo.R
import app.ads.AdHelper
import recycler.EndlessScrollListener
import app.selection.SelectionMode
import app.util.DisplayUtils
import app.util.CoroutineLauncher.launchIO
import app.util.setVisible
import app.databinding.ItemCardMenuBinding
import bookmark.BookmarkAdapter
import com.dorvetor.freedownloadvideo.databinding.FragBookmarkBinding
import com.dorvetor.freedownloadvideo.databinding.PopupBookmarkOptionBinding
import ui.base.BaseFragment
import com.dorvetor.freedownloadvideo.ui.tab.bookmark_screen.BookmarkViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.abs

class BookmarkFragment : BaseFragment<FragBookmarkBinding>() {
    val viewModel: BookmarkViewModel by viewModel()
    val adapter = BookmarkAdapter()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragBookmarkBinding.inflate(inflater, container, false)
    }

    override fun bindListeners() {
        mViewBinding.ivBack.setOnClickListener {
            activity?.finish()
        }
        // The toolbar follows the mode. In MULTI, the select-all and delete icons show, the option
        // icon hides and the title shows the selected count. In SINGLE, the title goes back to the
        // bookmark title.
        adapter.onModeChanged = { selectionMode ->
            val isMulti = selectionMode == SelectionMode.MULTI
            mViewBinding.ivSelectedAll.setVisible(isMulti)
            mViewBinding.ivDelete.setVisible(isMulti)
            mViewBinding.ivOption.setVisible(!isMulti)
            if (selectionMode == SelectionMode.SINGLE) {
                mViewBinding.tvTitle.setText(R.string.sc_title_bookmark)
            } else {
                val count = adapter.getSelectedItems().size
                mViewBinding.tvTitle.text = "$count ${resources.getString(R.string.text_selected)}"
            }
        }
        mViewBinding.ivOption.setOnClickListener {
            adapter.setSelectionMode(SelectionMode.MULTI)
        }
        mViewBinding.ivDelete.setOnClickListener {
            // Both icons are only made visible in MULTI, and this check keeps their actions from
            // running in any other mode.
            if (adapter.selectionMode == SelectionMode.MULTI) {
                // DeleteSelectedAction only builds a lambda, so the trailing invoke() is what
                // actually deletes.
                DeleteSelectedAction(adapter.getSelectedItems()).invoke()
            }
        }
        mViewBinding.ivSelectedAll.setOnClickListener {
            if (adapter.selectionMode == SelectionMode.MULTI) {
                // The title is rebuilt right after selecting all, so with 5 items it reads "5 "
                // followed by the selected label.
                adapter.selectAllItems()
                val count = adapter.getSelectedItems().size
                mViewBinding.tvTitle.text = "$count ${resources.getString(R.string.text_selected)}"
            }
        }
        // A plain tap returns the bookmark under "extra_result_bookmark" with RESULT_OK and no
        // "extra_open_type", unlike the popup's open actions. When the fragment has no activity,
        // nothing is set or finished.
        adapter.onItemClick = { _, item ->
            activity?.let { act ->
                val intent = Intent()
                intent.putExtra("extra_result_bookmark", item)
                act.setResult(Activity.RESULT_OK, intent)
            }
            activity?.finish()
        }
        adapter.onSelectionChanged = { _ ->
            val count = adapter.getSelectedItems().size
            mViewBinding.tvTitle.text = "$count ${resources.getString(R.string.text_selected)}"
        }
        // A new popup is inflated on every menu tap, with a listener bound to that row's item.
        adapter.onItemViewClick = { view, _, item ->
            PopupBookmarkOptionBinding.inflate(
                LayoutInflater.from(context),
                null,
                false
            ).apply {
                // Each row sits where the popup's action of the same meaning is wired.
                val op = MediaActionPopup(ItemCardMenuBinding(root, lnShare, lnMoveDown, lnOpenNewTab, lnMoveUp, lnDelete, lnCopyLink, lnOpenBackgroundTab))
                op.listener = BookmarkOptionListener(this@BookmarkFragment, item)

                // Any exception while measuring or showing is caught here, and the popup then just
                // does not appear.
                try {
                    // op.offset is used as the number of rows, each one item-height tall.
                    val numberMenu = op.offset

                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    val yPosOfDots = location[1]

                    // The space below the anchor is the screen height minus the anchor's top y on
                    // screen.
                    val visibleHeight = DisplayUtils.screenHeight(view.context) - yPosOfDots
                    val popupHeight =
                        numberMenu * view.context.resources.getDimensionPixelSize(R.dimen.height_item_popup_media_option) + DisplayUtils.dpToPx(
                            view.context, 15f
                        ).toInt()

                    // Not enough room below the anchor: move the popup up
                    if (visibleHeight < popupHeight) {
                        // Example: 3 rows of 48px plus 15dp taken as 40px need 184px. An anchor at
                        // y=1800 on a 1920px screen leaves 120px, so the popup is raised by |184 −
                        // 120| = 64px plus the anchor and bottom bar heights.
                        val offset = abs(popupHeight - visibleHeight)
                        // The shortfall, the anchor height and the bottom bar height are all
                        // subtracted, so the popup opens upward and clears the bottom bar. When
                        // there is enough room, it is only raised by the anchor's own height.
                        op.showAsDropDown(
                            view,
                            0,
                            -(offset + view.height + view.context.resources.getDimensionPixelSize(
                                R.dimen.bottom_bar_size
                            )),
                            Gravity.TOP
                        )
                    } else
                        op.showAsDropDown(view, 0, -view.height, Gravity.TOP)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Invoking the returned lambda deletes the given items through the view model and then puts
     * the adapter back in SINGLE mode.
     */
    fun DeleteSelectedAction(
        items: List<BookmarkItem>
    ) = {
        viewModel.deleteBookmarks(items)
        adapter.setSelectionMode(SelectionMode.SINGLE)
    }

    override fun setupViews() {
        AdHelper.getInstance().showBanner(
            requireContext(), mViewBinding.frameAds
        )
        val mLayoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        mViewBinding.rcvBookmark.layoutManager = mLayoutManager
        mViewBinding.rcvBookmark.adapter = adapter
        // A null data list is passed on as an empty list.
        viewModel.bookmarks.observe(this) { adapter.setData(it.data.orEmpty()) }
        mViewBinding.rcvBookmark.addOnScrollListener(
            EndlessScrollListener(mLayoutManager, {
                // More data is loaded only while isLoading is true. The flag is cleared before
                // launching, so further scroll callbacks skip loading while it stays false.
                viewModel.let { model ->
                    if (model.isLoading) {
                        model.isLoading = false
                        launchIO {
                            model.loadMoreData()
                        }
                    }
                }
            }, 4)
        )
        // The flag is cleared before the first refresh, so scrolling does not start a load-more
        // until the flag is set true again.
        viewModel.apply {
            isLoading = false
            launchIO {
                refreshData()
            }
        }
    }

    /**
     * In MULTI mode, back leaves multi-select first, and only a back press in SINGLE closes the
     * activity.
     */
    override fun onBackPressed() {
        if (adapter.selectionMode == SelectionMode.MULTI) {
            adapter.setSelectionMode(SelectionMode.SINGLE)
        } else {
            activity?.finish()
        }
    }

    override fun onViewDestroyed() {
    }

    /**
     * Always reports the back press as handled.
     */
    override fun handleBackPressed(): Boolean {
        return true
    }
}
