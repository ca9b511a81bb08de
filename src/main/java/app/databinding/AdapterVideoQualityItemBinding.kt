/*
 * Inflates one cell of the quality grid and finds its container, quality label, length and the
 * downloaded and checked icons once, when the binding is built. Callers get a binding only through
 * inflate, and getRoot hands back the inflated view.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.dorvetor.freedownloadvideo.R

/** Binding of adapter_video_quality_item (one quality of the quality grid). */
class AdapterVideoQualityItemBinding private constructor(private val rootView: View) : ViewBinding {
    val lnContainer: LinearLayoutCompat = rootView.findViewById(R.id.lnContainer)
    val tvQuality: TextView = rootView.findViewById(R.id.tvQuality)
    val tvLength: TextView = rootView.findViewById(R.id.tvLength)
    val ivDownloaded: AppCompatImageView = rootView.findViewById(R.id.ivDownloaded)
    val ivChecked: AppCompatImageView = rootView.findViewById(R.id.ivChecked)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The three arguments go to LayoutInflater unchanged. With attach false, the result is the
         * cell's own root view.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            AdapterVideoQualityItemBinding(inflater.inflate(R.layout.adapter_video_quality_item, parent, attach))
    }
}
