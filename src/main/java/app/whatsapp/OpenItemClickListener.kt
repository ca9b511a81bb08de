/*
 * Reports a click on one bound media item to the adapter's listener as a share request, looking
 * the listener up at click time.
 */
package app.whatsapp

import android.view.View
import app.extractor.MediaInfo

internal class OpenItemClickListener(
    private val data: MediaInfo,
    private val adapter: WhatsappMediaAdapter
): View.OnClickListener {
    override fun onClick(v: View) {
        val item = data
        val adapter = adapter

        adapter.listener?.onItemShare(item)
    }
}
