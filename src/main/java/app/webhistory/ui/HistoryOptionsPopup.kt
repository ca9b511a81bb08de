/*
 * Shows the inflated options card in a focusable, wrap-content PopupWindow and maps each of its
 * five action rows to one OptionsListener call. Every tap forwards to listener, if one is set,
 * then dismisses the popup, so a tap made while listener is null only closes it.
 */
package app.webhistory.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow
import app.databinding.ItemCardOptionsBinding

class HistoryOptionsPopup(
    viewBinding: (ItemCardOptionsBinding )
) : PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    /**
     * Row count that WebHistoryFragment multiplies by the row height to estimate the popup height
     * before showing it.
     */
    val itemCount = 5

    init {
        contentView = viewBinding.root
        // The background is fully transparent, so only the card's own drawing shows.
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00ffffff")))
        isFocusable = true

        viewBinding.apply {
            actionFifth.setOnClickListener {
                listener?.shareLink()
                dismiss()
            }

            actionSecond.setOnClickListener {
                listener?.onDelete()
                dismiss()
            }

            // Replaces the listener set on this view above
            actionFifth.setOnClickListener {
                listener?.shareLink()
                dismiss()
            }

            actionFourth.setOnClickListener {
                listener?.openInNewTab()
                dismiss()
            }

            actionThird.setOnClickListener {
                listener?.openInBackgroundTab()
                dismiss()
            }

            actionFirst.setOnClickListener {
                listener?.copyLink()
                dismiss()
            }
        }
    }

    interface OptionsListener {
        fun openInNewTab()
        fun copyLink()
        fun openInBackgroundTab()
        fun shareLink()
        fun onDelete()
    }

    var listener: OptionsListener? = null
}
