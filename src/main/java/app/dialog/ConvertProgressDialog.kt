/*
 * A non-cancelable, title-less progress dialog on a transparent window. updateProgress moves the
 * bar, writes the percentage label and resizes the label's constraint width so its edge follows
 * the bar's fill. The cancel button runs onCancel and then dismisses.
 */
package app.dialog

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import app.databinding.DialogProgressConvertAudioBinding
import app.util.dpToPx

class ConvertProgressDialog(context: Context) : AlertDialog(context) {
    var onCancel: (() -> Unit)? = null

    private val viewBinding = DialogProgressConvertAudioBinding.inflate(LayoutInflater.from(context))

    init {
        setView(viewBinding.root)
        apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setCancelable(false)
        }

        viewBinding.run {
            tvCancel.setOnClickListener {
                onCancel?.invoke()
                dismiss()
            }
        }
    }

    fun updateProgress(progress: Int) {
        viewBinding.progressBar.progress = progress
        viewBinding.tvProgress.text = "${progress}%"

        // Cloning copies the current constraints of lnProgress, so applying the set changes only
        // the label's width.
        val constraintSet = ConstraintSet()
        constraintSet.clone(viewBinding.lnProgress)

        val bounds = Rect()
        viewBinding.tvProgress.paint
            .getTextBounds(
                viewBinding.tvProgress.text.toString(), 0, viewBinding.tvProgress.text.length, bounds
            )
        val width = viewBinding.lnProgress.width
        // left is the text width plus a 5dp margin as a fraction of the layout width. For example,
        // with text 40px, layout 400px and 5dp as 10px, left is 0.125. Progress 50 then gives 0.05
        // + 0.5 = 0.55, which is kept. Progress 0 gives 0.05, which is raised to 0.125.
        val left = ((bounds.width() + dpToPx(context, 5f)) / width.toFloat())
        // Keep the label at least wide enough to show its own text.
        val biasValue = (((bounds.width() / width.toFloat()) / 2) + (progress / 100f)).let {
            if (it < left) {
                left
            } else {
                it
            }
        }
        // The value is used as tvProgress's width as a fraction of lnProgress.
        constraintSet.constrainPercentWidth(viewBinding.tvProgress.id, biasValue)
        constraintSet.applyTo(viewBinding.lnProgress)
    }

    companion object {
        @JvmField
        val NO_FLAGS = 0
    }
}
