/*
 * One click listener shared by several screens: kind picks the action, and target is cast to the
 * type that action needs. Kind 0 finishes the language choice, 1 handles closing the private
 * library, and 2 dismisses the feedback dialog. Any other kind clears the search field. A target
 * of the wrong type for its kind throws ClassCastException.
 */
package language

import android.view.View
import app.dialog.FeedbackDoneDialog
import app.syvario.fragment.PrivateLibraryFragment
import app.selection.SelectionMode
import app.settings.AppSettings
import app.settings.PreferenceManager2
import com.dorvetor.freedownloadvideo.ui.tutorial.TutorialActivity
import ui.activity.BaseActivity
import ui.pin.SearchFragment

class ActionClickListener(
  private val target: Any, val kind: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    val kind = this.kind
    val target = this.target

    when (kind) {
      0 -> {
        val fragment = target as LanguageFragment
        val langCode = fragment.selectedLangCode
        // The code is null when no row was tapped, and then the stored language is left as it is.
        if (langCode != null) {
          PreferenceManager2.getInstance().put(langCode, "settings.lang.code.key")
        }
        val isFirstLanguage = PreferenceManager2.getInstance()
          .get(true, Boolean::class.java, "KEY_FIRST_LANGUAGE") as Boolean
        // The tutorial opens only on the first language choice, because the flag is cleared right
        // after.
        if (isFirstLanguage) {
          fragment.startActivity(TutorialActivity.createIntent(fragment.requireContext(), false, false))
        }
        PreferenceManager2.getInstance().put(false, "KEY_FIRST_LANGUAGE")
        (fragment.activity as? BaseActivity)?.applyLanguage(AppSettings.getLangCode())
        fragment.activity?.finish()
        return
      }
      1 -> {
        val fragment = target as PrivateLibraryFragment
        // While in multi-select, the first press only returns to single selection, and a later
        // press closes the screen.
        if (fragment.mediaAdapter.selectionMode == SelectionMode.MULTI) {
          fragment.mediaAdapter.changeSelectionMode(SelectionMode.SINGLE)
        } else {
          fragment.closeScreen()
        }
        return
      }
      2 -> {
        val dialog = target as FeedbackDoneDialog
        dialog.dismiss()
        return
      }
    }

    // Reached for every kind other than 0, 1 and 2.
    val searchFragment = target as SearchFragment
    searchFragment.binding.searchEditText.setText("")
  }
}
