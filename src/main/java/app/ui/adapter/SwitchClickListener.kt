/*
 * Routes a click by kind: 0 sends the SearchItem's result to the SearchAdapter's onWebLinkClick,
 * and any other kind opens the MediaInfo through the WhatsappMediaAdapter's listener; owner and
 * data must match the kind given.
 */
package app.ui.adapter

import android.view.View
import app.adapter.BaseListAdapter
import app.extractor.MediaInfo
import app.whatsapp.WhatsappMediaAdapter
import webview.ui.SearchItem

class SwitchClickListener(
    private val owner: BaseListAdapter<*, *>,
    private val data: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> { (owner as SearchAdapter).onWebLinkClick?.invoke(((data) as SearchItem).result) }
            else -> { (owner as WhatsappMediaAdapter).listener?.onItemOpen(data as MediaInfo) }
        }
    }
}
