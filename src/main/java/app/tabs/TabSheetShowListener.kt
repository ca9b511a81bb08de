/*
 * Set on the dialog in TabSheetFragment.onCreateDialog, this listener runs after the dialog is
 * shown and resizes the Material bottom-sheet container.
 */
package app.tabs

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dorvetor.freedownloadvideo.R

class TabSheetShowListener(internal val fragment: TabSheetFragment) : DialogInterface.OnShowListener {

    // Stretches the bottom sheet to full height and opens it expanded
    override fun onShow(dialog: DialogInterface) {
        // The cast assumes the listener is only set on a BottomSheetDialog; any other dialog
        // throws ClassCastException.
        val d = dialog as BottomSheetDialog
        // design_bottom_sheet is the Material library's sheet container id. If it is not found,
        // the listener returns and the sheet keeps its default size.
        val bottomSheetInternal = d.findViewById<View>(R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(bottomSheetInternal)

        val layoutParams = bottomSheetInternal.layoutParams

        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The params are assigned back so the view requests a new layout with the changed height.
        bottomSheetInternal.layoutParams = layoutParams
        // Without this, a full-height sheet would open at its collapsed peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
