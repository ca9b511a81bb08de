/*
 * A no-argument callback that launches a feedback coroutine with the tab web view's URL, then
 * shows a completion dialog.
 */
package app.tab

import app.dialog.FeedbackDoneDialog
import app.feedback.SendFeedbackContinuation
import app.mediaui.CannotFindVideoDialog
import app.util.CoroutineLauncher
import app.util.JsonUtils

class BookmarkDialogAction(
    private val owner: TabWebFragment,
    private val dialog: CannotFindVideoDialog
) : () -> Unit {
    override fun invoke() {
        CoroutineLauncher.launch(SendFeedbackContinuation(JsonUtils.urlOf(owner.mWebView), null))
        // The completion dialog uses the other dialog's context and shows that same URL.
        FeedbackDoneDialog(dialog.requireContext()).apply {
            binding.urlText.text = JsonUtils.urlOf(owner.mWebView)
        }.run { show() }
    }
}
