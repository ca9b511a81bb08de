/*
 * Click handler that runs the dialog's optional onDismiss callback, then dismisses it.
 */
package app.mediaui

import android.view.View

class DismissClickAction(
    val dialog: CannotFindVideoDialog
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        dialog.onDismiss?.invoke()
        dialog.dismiss()
    }
}
