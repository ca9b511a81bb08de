/*
 * Forwards a save request for the bound item to the adapter's listener, but drops the click when
 * the item already exists.
 */
package app.whatsapp

import android.view.View
import app.extractor.MediaInfo

internal class SaveItemClickListener(
    private val data: MediaInfo,
    private val adapter: WhatsappMediaAdapter
): View.OnClickListener {
    override fun onClick(v: View) {
        val item = data
        val adapter = adapter
        if (!item.isExists)
            adapter.listener?.onItemSave(item)
    }
}
