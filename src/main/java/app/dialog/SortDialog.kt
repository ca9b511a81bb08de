/*
 * Lets the user pick a library sort field (name or time) and order (descending or ascending)
 * through two SelectionGroups. init wires each row so that a tap writes the choice into
 * sortOptions before the highlight moves. present() must run before each showing: it clears
 * onDismiss, sets onConfirm, reloads sortOptions from AppSettings and highlights the stored
 * choices before calling show(). Cancel runs onDismiss, so a caller who wants it must set it after
 * present().
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import androidx.appcompat.app.AlertDialog
import app.settings.AppSettings
import app.settings.LibraryFolder
import com.dorvetor.freedownloadvideo.databinding.DialogSortLibraryBinding
import app.ui.click.SecondaryClickDispatcher

class SortDialog(context: Context) : AlertDialog(context) {
    val binding: DialogSortLibraryBinding =
            DialogSortLibraryBinding.inflate(LayoutInflater.from(context))
    val sortFieldGroup = SelectionGroup()
    val sortOrderGroup = SelectionGroup()

    var onDismiss: (() -> Unit)? = null
    var onConfirm: ((LibraryFolder) -> Unit)? = null
    /**
     * Read once at construction and replaced by present(); the row listeners below write into
     * whichever object it holds at tap time.
     */
    var sortOptions = AppSettings.getSortOptions()

    init {
            setView(binding.root)

            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setCancelable(true)

            // cancel() closes the dialog first; onDismiss then runs only for this button, not for
            // back-press cancels.
            binding.tvCancel.setOnClickListener {
                    cancel()

                    onDismiss?.invoke()
            }

            // Saves sortOptions, as changed by the row taps since present() ran, then passes them on.
            binding.tvOk.setOnClickListener(SecondaryClickDispatcher(this, 2))

            // Each item's row layout is the tap target; its text and check icon only take the
            // selected state.
            sortFieldGroup.items.add(
                    SelectionGroup.SelectableItem().apply {
                            indicator = binding.lnName
                            views.add(binding.tvName)
                            views.add(binding.ivCheckedName)
                    }
            )
            sortFieldGroup.items.add(
                    SelectionGroup.SelectableItem().apply {
                            indicator = binding.lnTime
                            views.add(binding.tvTime)
                            views.add(binding.ivCheckedTime)
                    }
            )

            sortOrderGroup.items.add(
                    SelectionGroup.SelectableItem().apply {
                            indicator = binding.lnDes
                            views.add(binding.tvDescending)
                            views.add(binding.ivCheckedDescending)
                    }
            )
            sortOrderGroup.items.add(
                    SelectionGroup.SelectableItem().apply {
                            indicator = binding.lnAsc
                            views.add(binding.tvAscending)
                            views.add(binding.ivCheckedAscending)
                    }
            )

            // v is the tapped row; the field is written here, then RadioClickListener moves the
            // highlight to that row.
            sortFieldGroup.setClickListeners { v ->
                    if (v == binding.lnName) {
                            sortOptions.sortField = LibraryFolder.SortField.NAME
                    } else if (v == binding.lnTime) {
                            sortOptions.sortField = LibraryFolder.SortField.TIME
                    }
            }

            // Same pattern for the order rows: lnDes maps to DES, lnAsc to ASC.
            sortOrderGroup.setClickListeners { v ->
                    if (v == binding.lnDes) {
                            sortOptions.sortOrder = LibraryFolder.SortOrder.DES
                    } else if (v == binding.lnAsc) {
                            sortOptions.sortOrder = LibraryFolder.SortOrder.ASC
                    }
            }
    }

    companion object {

        @JvmStatic
        fun present(dialog: SortDialog, onConfirm: (LibraryFolder) -> Unit) {
                // Cleared on every showing so an earlier caller's cancel callback cannot fire for
                // this one.
                dialog.onDismiss = null
                dialog.onConfirm = onConfirm
                dialog.sortOptions = AppSettings.getSortOptions()

                // A null field defaults to TIME for the highlight only; sortOptions.sortField
                // stays null until a row is tapped. Any value other than TIME highlights the name
                // row.
                val sortField = dialog.sortOptions.sortField ?: LibraryFolder.SortField.TIME
                when (sortField) {
                        LibraryFolder.SortField.TIME ->
                                SelectionGroup.updateSelection(
                                        dialog.sortFieldGroup,
                                        dialog.binding.lnTime
                                )
                        else ->
                                SelectionGroup.updateSelection(
                                        dialog.sortFieldGroup,
                                        dialog.binding.lnName
                                )
                }

                // Likewise, a null order highlights descending without writing DES back; only ASC
                // highlights the ascending row.
                val sortOrder = dialog.sortOptions.sortOrder ?: LibraryFolder.SortOrder.DES
                when (sortOrder) {
                        LibraryFolder.SortOrder.ASC ->
                                SelectionGroup.updateSelection(
                                        dialog.sortOrderGroup,
                                        dialog.binding.lnAsc
                                )
                        else ->
                                SelectionGroup.updateSelection(
                                        dialog.sortOrderGroup,
                                        dialog.binding.lnDes
                                )
                }
                // Shown only after both highlights are set, so the dialog opens with the stored
                // choices marked.
                dialog.show()
        }
    }
}
