/*
 * Carries out the per-row options for one history LinkItem on behalf of WebHistoryFragment. The
 * open actions hand the link back to the calling activity as a RESULT_OK intent and finish it.
 * Copy and share go through WebUtils, and delete asks the fragment's view model to remove just
 * this item.
 */
package app.webhistory.ui

import android.app.Activity
import android.content.Intent
import com.dorvetor.freedownloadvideo.R
import download.model.LinkItem
import webview.ui.WebUtils

class HistoryOptionsListener(
    private val fragment: WebHistoryFragment,
    private val item: LinkItem
) : HistoryOptionsPopup.OptionsListener {

    override fun openInNewTab() {
        fragment.activity?.let { activity ->
            val intent = Intent().apply {
                putExtra("EXTRA_LINK", item.link)
                putExtra("EXTRA_NEW_TAB", true)
            }
            activity.setResult(Activity.RESULT_OK, intent)
        }
        // Calling finish after setResult delivers EXTRA_LINK and EXTRA_NEW_TAB to the activity
        // that started this one for a result.
        fragment.activity?.finish()
    }

    override fun copyLink() {
        fragment.context?.let { context ->
            WebUtils.copyToClipboard(
                context = context,
                text = item.link,
                toastMessage = fragment.context!!.getString(R.string.copied)
            )
        }
    }

    override fun openInBackgroundTab() {
        // As openInNewTab, with EXTRA_BACKGROUND set: the caller opens the tab without switching to it.
        fragment.activity?.setResult(Activity.RESULT_OK, Intent().putExtra("EXTRA_LINK", item.link).putExtra("EXTRA_NEW_TAB", true).putExtra("EXTRA_BACKGROUND", true))
        fragment.activity?.finish()
    }

    override fun shareLink() {
        fragment.context?.let { context ->
            WebUtils.shareLink(context, item.link)
        }
    }

    override fun onDelete() {
        fragment.apply {
            // Wrapped in a one-element list because deleteHistory takes a list.
            viewModel.deleteHistory(arrayListOf(item))
        }
    }
}
