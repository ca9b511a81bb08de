/*
 * Bottom sheet that shows a two-part coloured message and offers three ways to close it.
 * onCreateView creates the view binding, and onViewCreated then expands the sheet and wires the
 * close, got-it and feedback views. Only the feedback view also runs the onDismiss callback,
 * through DismissClickAction.
 */
package app.mediaui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorvetor.freedownloadvideo.R

import app.databinding.DialogCannotFindVideoBinding
import app.util.setClickListener
import app.util.setColoredText

class CannotFindVideoDialog : BottomSheetDialogFragment() {
    /**
     * Set only in onCreateView; reading it before then throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: DialogCannotFindVideoBinding
    var onDismiss: (() -> Unit)? = null

    companion object {
        const val defaultFlag = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogCannotFindVideoBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Fitting to contents and expanding shows the whole sheet at once; both are skipped if
            // the dialog is not a BottomSheetDialog.
            isFitToContents = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        mViewBinding.apply {
            ivClose.setOnClickListener {
                dismiss()
            }
            // Cleared first so the two setColoredText calls start from empty text.
            tvContent1.text = ""
            tvContent1.setColoredText(ContextCompat.getColor(requireContext(), R.color.primary_color), requireContext().getString(R.string.please_play_the_video_first))
            // This segment begins with a comma and a space, so it reads on from the first segment
            // as one sentence.
            tvContent1.setColoredText(ContextCompat.getColor(requireContext(), R.color.black),"${", "}${requireContext().getString(R.string.and_the_download_button_will_be_available_after_video_downloader_detects_the_video)}")
            // Unlike ivClose and ivGotIt, this path invokes onDismiss before dismissing.
            tvFeedback.setOnClickListener(DismissClickAction(this@CannotFindVideoDialog))
            ivGotIt.setOnClickListener { dismiss() }
        }
    }
}
