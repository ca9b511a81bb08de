/*
 * Turns each popup action into an operation on one bookmark. onCopy and onMove return the bookmark
 * to the caller with open type OPEN_NEW_TAB or OPEN_BACKGROUND and finish the activity. onRename
 * shares the link, onSave copies it, onShare and onPlay move it down or up, and onDelete removes
 * it, all through the owning fragment.
 */
package app.bookmark

import android.app.Activity
import android.content.Intent
import com.dorvetor.freedownloadvideo.R
import webview.ui.WebUtils

class BookmarkOptionListener(
    private val fragment: BookmarkFragment,
    private val bookmark: BookmarkItem
) : MediaActionPopup.MediaActionListener {

    override fun onCopy() {
        fragment.activity?.let { act ->
            val intent = Intent()
            // The bookmark uses the same extra key as a plain tap, and the added open type lets
            // the caller tell the two apart.
            intent.putExtra("extra_result_bookmark", bookmark)
            intent.putExtra("extra_open_type", "OPEN_NEW_TAB")
            act.setResult(Activity.RESULT_OK, intent)
        }
        fragment.activity?.finish()
    }

    override fun onRename() {
        fragment.context?.let {
            WebUtils.shareLink(it, bookmark.link)
        }
    }

    override fun onMove() {
        fragment.activity?.let { act ->
            val intent = Intent()
            intent.putExtra("extra_result_bookmark", bookmark)
            intent.putExtra("extra_open_type", "OPEN_BACKGROUND")
            act.setResult(Activity.RESULT_OK, intent)
        }
        fragment.activity?.finish()
    }

    override fun onSave() {
        // requireContext throws if the fragment is detached, unlike the null-safe activity and
        // context calls above.
        WebUtils.copyToClipboard(
            fragment.requireContext(),
            bookmark.link,
            fragment.resources.getString(R.string.copied)
        )
    }

    override fun onShare() {
        fragment.viewModel.moveDown(bookmark)
    }

    override fun onPlay() {
        fragment.viewModel.moveUp(bookmark)
    }

    override fun onDelete() {
        fragment.viewModel.deleteBookmarks(arrayListOf(bookmark))
    }
}
