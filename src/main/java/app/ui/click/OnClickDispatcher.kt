/*
 * Serves several screens through one listener, with kind choosing the action: 0 opens the download
 * options menu for a LibraryFragment, 1 toggles select-all in ChoosePrivateActivity's adapter, 2
 * triggers MediaOptionsPopup's go-to-page callback, and any other value closes a SortDialog. owner
 * must match kind, or its cast throws ClassCastException.
 */
package app.ui.click

import android.view.View
import android.widget.PopupMenu
import app.dialog.SortDialog
import app.media.MediaOptionsPopup
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.wraplibrary.chooseprivate.ChoosePrivateActivity

/** Primary click dispatchers. */
class OnClickDispatcher(@JvmField val owner: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = owner as LibraryFragment
                val view = v
                val popup = PopupMenu(fragment.context, view)
                popup.inflate(R.menu.menu_option_download)
                popup.setOnMenuItemClickListener(DownloadMenuItemClickListener())
                popup.show()
            }
            1 -> {
                val activity = owner as ChoosePrivateActivity
                activity.adapter.run {
                    // True only when every slot, null slots counted in the size, holds a selected
                    // item; 3 items with 2 selected gives false and selects the third, while an
                    // empty list counts as all selected.
                    val isAllItemsSelected = activity.adapter.items.filter { item -> item?.isMultiSelected == true }.size == activity.adapter.items.size

                    if (isAllItemsSelected) {
                        activity.adapter.items.forEachIndexed { index, item ->
                            item?.takeIf { it.isMultiSelected }?.run {
                                isMultiSelected = false
                                // notifyItemChanged resolves to the adapter through run, and the
                                // Unit payload marks a partial change rather than a full rebind.
                                notifyItemChanged(index, Unit)
                            }
                        }

                        // Each branch sends one selection notice after all per-item updates.
                        activity.adapter.notifySelectionChanged()
                    } else {
                        activity.adapter.items.forEachIndexed { index, item ->
                            item?.takeIf { it.isMultiSelected.not() }?.run {
                                isMultiSelected = true
                                notifyItemChanged(index, Unit)
                            }
                        }

                        activity.adapter.notifySelectionChanged()
                    }
                }
            }
            2 -> {
                val popup = owner as MediaOptionsPopup
                popup.listener?.onGotoPage()
                popup.dismiss()
            }
            else -> {
                val dialog = owner as SortDialog
                dialog.dismiss()
                // The dialog is closed before onDismiss runs, and a null callback is skipped.
                dialog.onDismiss?.invoke()
            }
        }
    }
}
