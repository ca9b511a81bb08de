/*
 * Inflates one row of the multi-file list and looks up its checkmark, thumbnail, duration, name
 * and size views once, when the binding is built, so an adapter fills the row through fields. The
 * constructor is private, so inflate is the only way to get a binding.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.dorvetor.freedownloadvideo.R

/** Binding of adapter_multi_file (one row of the multi-file dialog). */
class AdapterMultiFileBinding private constructor(private val rootView: View) : ViewBinding {
    val ivChecked: AppCompatImageView = rootView.findViewById(R.id.ivChecked)
    val ivThumbnail: AppCompatImageView = rootView.findViewById(R.id.ivThumbnail)
    val tvDuration: TextView = rootView.findViewById(R.id.tvDuration)
    val tvFilename: TextView = rootView.findViewById(R.id.tvFilename)
    val tvFileSize: TextView = rootView.findViewById(R.id.tvFileSize)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The attach flag goes straight to the inflater. If it is true and there is a parent, the
         * inflater returns the parent, which then becomes rootView.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            AdapterMultiFileBinding(inflater.inflate(R.layout.adapter_multi_file, parent, attach))
    }
}
