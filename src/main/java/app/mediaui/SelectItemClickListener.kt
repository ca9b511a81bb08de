/*
 * On a row click, marks only the clicked item as selected, redraws every row, then reports the
 * position and item through the adapter's onItemLongClick.
 */
package app.mediaui

import android.view.View

import app.extractor.MediaInfo

class SelectItemClickListener(
    val adapter: VideoQualityAdapter,
    val data: MediaInfo,
    val position: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.items.forEachIndexed { _, info ->
            (info as MediaInfo?)?.apply {
                isSelected = data == this
            }
        }
        adapter.notifyDataSetChanged()
        adapter.onItemLongClick?.invoke(position, data)
    }
}
