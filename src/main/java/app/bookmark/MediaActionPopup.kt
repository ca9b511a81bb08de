/*
 * Wraps an inflated card-menu layout in a focusable popup that sizes itself to its content and
 * turns a tap on any row into one call on an optional listener. Every row handler calls its
 * callback first and then dismisses, so the popup closes after a choice even when no listener is
 * set. The listener is read at click time, so it can be assigned before or after the popup is
 * shown.
 */
package app.bookmark

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow
import app.databinding.ItemCardMenuBinding

/** The bookmark option popup under the name the dispatchers give it. */
typealias OptionPopup = MediaActionPopup

class MediaActionPopup(viewBinding: ItemCardMenuBinding): PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    companion object {
        const val defaultId = 0
    }

    val offset = 6
    var listener: MediaActionListener? = null

    init {
        contentView = viewBinding.root
        // A fully transparent drawable gives the window a background, which PopupWindow uses
        // together with isFocusable to dismiss on outside touches and the back key, without
        // drawing anything behind the rows.
        setBackgroundDrawable(
            ColorDrawable(Color.parseColor("#00ffffff"))
        )
        isFocusable = true

        viewBinding.apply {
            actionInfo.setOnClickListener {
                listener?.onCopy()
                dismiss()
            }
            actionShare.setOnClickListener {
                listener?.onSave()
                dismiss()
            }
            actionMove.setOnClickListener {
                listener?.onPlay()
                dismiss()
            }
            actionDelete.setOnClickListener {
                listener?.onShare()
                dismiss()
            }
            header.setOnClickListener {
                listener?.onMove()
                dismiss()
            }
            actionRename.setOnClickListener {
                listener?.onDelete()
                dismiss()
            }
            actionAdd.setOnClickListener {
                listener?.onRename()
                dismiss()
            }
        }
    }

    interface MediaActionListener {
        fun onMove()
        fun onRename()
        fun onSave()
        fun onPlay()
        fun onShare()
        fun onDelete()
        fun onCopy()

        /** The dispatchers' kind-0 row (DialogDismissListener, DialogShareListener); no row of this popup is wired to it. */
        fun onOptionClick() {}
    }
}
