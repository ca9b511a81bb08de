/*
 * Expands a bottom sheet dialog fully as soon as it is shown and makes the sheet container's
 * background transparent. Only a BottomSheetDialog passes the cast, and nothing happens if the
 * sheet view is missing.
 */
package app.click

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dorvetor.freedownloadvideo.R

class BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        (di as BottomSheetDialog)
            .findViewById<View>(R.id.design_bottom_sheet)
            ?.let {
                it.setBackgroundResource(android.R.color.transparent)
                BottomSheetBehavior
                    .from(it)
                    .state = BottomSheetBehavior.STATE_EXPANDED
            }
    }
}
