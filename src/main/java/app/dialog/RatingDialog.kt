package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import androidx.fragment.app.DialogFragment
import app.feedback.SendFeedbackContinuation
import app.ui.listeners.SettingsClickListener
import app.util.CoroutineLauncher
import com.dorvetor.freedownloadvideo.R

/** Asks for stars and, below five, what to improve; Submit is handled by SettingsClickListener. */
class RatingDialog : DialogFragment() {
    val rating: Int get() = view?.findViewById<RatingBar>(R.id.ratingBar)?.rating?.toInt() ?: 0
    val message: String get() = view?.findViewById<EditText>(R.id.etFeedback)?.text?.toString().orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_rating, container, false).apply {
            findViewById<View>(R.id.tvSubmit).setOnClickListener(SettingsClickListener(this@RatingDialog, 3))
        }

    /** Sends the typed text with the star count to the app's server, then thanks the user. */
    fun sendFeedback() {
        val text = "$rating/5: $message"
        CoroutineLauncher.launch(SendFeedbackContinuation(text, null))
        FeedbackDoneDialog(requireContext()).apply { binding.urlText.text = message }.show()
    }
}
