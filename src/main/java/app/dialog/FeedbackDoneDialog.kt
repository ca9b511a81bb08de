/*
 * Shows a cancelable dialog built from an inflated layout, which its OK button closes.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.dorvetor.freedownloadvideo.databinding.DialogFeedbackDoneBinding

class FeedbackDoneDialog(context: Context) : AlertDialog(context) {
    /**
     * Declared above init, so it is already inflated when init hands its root to setView.
     */
    val binding: DialogFeedbackDoneBinding =
            DialogFeedbackDoneBinding.inflate(LayoutInflater.from(context))

    init {
            setView(binding.root)

            setCancelable(true)

            binding.tvOk.setOnClickListener {
                    dismiss()
            }
    }
}
