/*
 * Click handler that copies the search item's result to the clipboard via
 * WebUtils.copyToClipboard, passing the row's context and the copied string resource.
 */
package app.ui.adapter

import android.view.View
import app.databinding.ImageRowBinding
import com.dorvetor.freedownloadvideo.R
import webview.ui.SearchItem
import webview.ui.WebUtils

class CopyClickListener(
    private val binding: ImageRowBinding,
    private val data: SearchItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        WebUtils.copyToClipboard(binding.root.context, data.result, binding.root.context.getString(R.string.copied))
    }
}
