/*
 * Callback that reports a back press to the fragment's callback, if set, and then dismisses the
 * sheet.
 */
package app.tabs

class TabBackHandler(private val fragment: TabSheetFragment) : () -> Unit {

    override fun invoke() {
        fragment.callback?.onBackPressed()
        fragment.dismiss()
    }
}
