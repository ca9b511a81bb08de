/*
 * Shows the rating layout and wires its submit view to SettingsClickListener with this dialog and
 * 3. The rating property exposes the current stars.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.fragment.app.DialogFragment
import app.ui.listeners.SettingsClickListener
import com.dorvetor.freedownloadvideo.R

/** Asks for stars; Submit is handled by SettingsClickListener. */
class RatingDialog : DialogFragment() {
    /**
     * Stars are truncated, so 4.5 gives 4. With no view, the result is 0.
     */
    val rating: Int get() = view?.findViewById<RatingBar>(R.id.ratingBar)?.rating?.toInt() ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_rating, container, false).apply {
            findViewById<View>(R.id.tvSubmit).setOnClickListener(SettingsClickListener(this@RatingDialog, 3))
        }
}
