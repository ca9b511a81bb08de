/*
 * Holds the download sheet's views as constructor properties. It inflates nothing and looks
 * nothing up, so whoever builds it must pass views already found in that layout.
 */
package app.databinding

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Binding of bottom_dialog_download_video; VideoDownloadDialog looks the views up itself. */
class BottomDialogDownloadVideoBinding(
    private val rootView: ConstraintLayout,
    val frameAds: FrameLayout,
    val ivClose: AppCompatImageView,
    val ivThumbnailVideo: AppCompatImageView,
    val lnClose: LinearLayoutCompat,
    val lnDownload: LinearLayoutCompat,
    val lnRename: LinearLayoutCompat,
    val rcvQuality: RecyclerView,
    val tvDuration: TextView,
    val tvFileSize: TextView,
    val tvTitleVideo: TextView,
) : ViewBinding {
    /**
     * Kotlin allows an override to narrow its return type, so callers get a ConstraintLayout
     * without a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
