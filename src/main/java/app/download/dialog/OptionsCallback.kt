package app.download.dialog

import android.view.View
import com.dorvetor.freedownloadvideo.R
import ui.activity.BaseActivity

/** The multi-file sheet's storage request (app.bookmark.MenuClickListener's last kind): with storage granted, its Download runs. */
class OptionsCallback(private val dialog: MultiFileDownloadDialog, private val activity: BaseActivity) : BaseActivity.PermissionCallback {
    override fun onPermissionGranted() {
        dialog.view?.findViewById<View>(R.id.tvDownload)?.performClick()
    }

    override fun onPermissionDenied() {}

    override fun onPermissionRationale() {}
}
