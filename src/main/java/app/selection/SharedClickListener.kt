package app.selection

import android.view.View
import app.download.DownloadAdapter
import download.model.VideoItem

/** A button of a download row: kind 1 is its remove button, handed to the adapter's listener. */
class SharedClickListener(val kind: Int, val adapter: DownloadAdapter, val item: VideoItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) adapter.listener?.onDelete(item)
    }
}
