/*
 * A dialog with no content of its own: once started, it opens the tutorial screen and then
 * dismisses itself.
 */
package app.tab

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dorvetor.freedownloadvideo.ui.tutorial.TutorialActivity

/** The address bar's help button: opens the how-to-download tutorial. */
class HelperDialogManager : DialogFragment() {
    fun show(fm: FragmentManager) = show(fm, "helper")

    override fun onStart() {
        super.onStart()
        startActivity(TutorialActivity.createIntent(requireContext(), false, true))
        // Dismisses even if the activity's state was already saved.
        dismissAllowingStateLoss()
    }
}
