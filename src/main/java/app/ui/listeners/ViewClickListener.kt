/*
 * Handles a click for one of seven screens, picked by kind, after casting the stored target to the
 * matching type; a mismatched target throws ClassCastException. The branches unlock the player
 * controls, forward a click to the player's first icon, and leave bookmark multi-select or close
 * the screen. Others clear the search box or reload the tab, open the search engine picker, show
 * the history menu, or confirm a file rename.
 */
package app.ui.listeners

import android.view.View
import android.widget.PopupMenu
import app.bookmark.BookmarkFragment
import app.databinding.MainFragmentBinding
import app.databinding.PlayerBinding
import app.media.RenameFileDialog
import app.prefs.AppSettings
import app.tab.TabWebFragment
import app.selection.SelectionMode
import app.toast.ToastHelper
import app.toast.ToastLength
import app.webhistory.ui.HistoryMenuClickListener
import app.webhistory.ui.WebHistoryFragment
import bookmark.BookmarkAdapter
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.detailmedia.audio_video.DetailVideoPlayerActivity
import settings.ListDialog
import settings.SettingFragment

// Click handler shared by several screens, chosen by kind.
class ViewClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                target as RootView
                // Does nothing unless the shared lock flag on BaseMediaActivity is set.
                if (BaseMediaActivity.iconLocked) {
                    BaseMediaActivity.iconLocked = false
                    HintUtils.showHint(target, "", 1400L)
                    target.setIconLock(false)
                }
            }
            1 -> {
                target as DetailVideoPlayerActivity
                (target.binding as PlayerBinding).iconOne.performClick()
            }
            2 -> {
                target as BookmarkFragment
                val mAdapter: BookmarkAdapter = target.adapter
                // In multi-select, the first press only drops back to single selection; a later
                // press finishes the activity.
                if (mAdapter.selectionMode == SelectionMode.MULTI) {
                    mAdapter.setSelectionMode(SelectionMode.SINGLE)
                } else {
                    target.activity?.finish()
                }
            }
            3 -> {
                target as TabWebFragment

                // A focused search box is cleared instead of reloading; _binding!! throws if the
                // binding is null.
                if ((target._binding!! as MainFragmentBinding).searchInput.isFocused == true) {
                    (target._binding!! as MainFragmentBinding).searchInput.setText("")
                } else {
                    target.reloadPage()
                    target.isLoaded = true
                }
            }
            4 -> {
                target as SettingFragment

                val dialog = ListDialog(target.requireContext())
                dialog.listener = settings.SearchEngineSelectListener()

                val selectedEngine = AppSettings.searchEngine()
                // Preselects the engine whose type matches the saved setting; if none matches, the
                // dialog opens with nothing selected.
                dialog.engineAdapter.engines.firstOrNull { it?.type() == selectedEngine }
                    ?.let { dialog.engineAdapter.select(it) }
                dialog.show()
            }
            5 -> {
                target as WebHistoryFragment
                PopupMenu(target.context, view).apply {
                    inflate(R.menu.menu_option_history)
                    setOnMenuItemClickListener(HistoryMenuClickListener(target))
                    show()
                }
            }
            else -> {
                target as RenameFileDialog
                // A null text becomes empty, so blank and missing names both show the warning
                // toast. A valid name closes the dialog before the listener receives it.
                val newName = target.binding.edtFileName.text?.toString() ?: ""
                if (!newName.isBlank()) {
                    target.dialog.dismiss()
                    target.onRenameListener?.invoke(newName)
                } else {
                    ToastHelper.show(
                        target.context,
                        target.context.getString(R.string.warning_please_enter_file_name),
                        ToastLength.SHORT
                    )
                }
            }
        }
    }
}
