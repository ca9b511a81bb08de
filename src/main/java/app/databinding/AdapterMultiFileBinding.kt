package app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.dorvetor.freedownloadvideo.R

/** The views of layout adapter_multi_file, by their ids. */
class AdapterMultiFileBinding(private val rootView: LinearLayoutCompat) : ViewBinding {
    val ivChecked: AppCompatImageView = rootView.findViewById(R.id.ivChecked)
    val ivThumbnail: AppCompatImageView = rootView.findViewById(R.id.ivThumbnail)
    val tvDuration: TextView = rootView.findViewById(R.id.tvDuration)
    val tvFilename: TextView = rootView.findViewById(R.id.tvFilename)
    val tvFileSize: TextView = rootView.findViewById(R.id.tvFileSize)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AdapterMultiFileBinding(inflater.inflate(R.layout.adapter_multi_file, parent, attachToParent) as LinearLayoutCompat)
    }
}
