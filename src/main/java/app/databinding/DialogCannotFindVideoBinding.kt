package app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.dorvetor.freedownloadvideo.R

/** The views of layout dialog_cannot_find_video, by their ids. */
class DialogCannotFindVideoBinding(private val rootView: LinearLayoutCompat) : ViewBinding {
    val ivClose: AppCompatImageView = rootView.findViewById(R.id.ivClose)
    val tvContent1: TextView = rootView.findViewById(R.id.tvContent1)
    val tvFeedback: TextView = rootView.findViewById(R.id.tvFeedback)
    val ivGotIt: TextView = rootView.findViewById(R.id.ivGotIt)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DialogCannotFindVideoBinding(inflater.inflate(R.layout.dialog_cannot_find_video, parent, attachToParent) as LinearLayoutCompat)
    }
}
