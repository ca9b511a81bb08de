/*
 * Click handler that hands the search item's result to WebUtils.shareLink, using the row's
 * context.
 */
package app.ui.adapter

import android.view.View
import app.databinding.ImageRowBinding
import webview.ui.SearchItem
import webview.ui.WebUtils

class OpenClickListener(
    private val binding: ImageRowBinding,
    private val data: SearchItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        WebUtils.shareLink(binding.root.context, data.result)
    }
}
