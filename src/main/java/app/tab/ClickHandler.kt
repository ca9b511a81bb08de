/*
 * One click listener class serves several screens: the integer kind picks a branch, and each
 * branch casts target to the type it expects. Kind 0 submits the add-favorite dialog. Kind 1 steps
 * through the tutorial pager, and on the last page finishes the tutorial and sets a preference.
 * Kind 2 arms a delete-confirm action on the private library fragment. Any other kind fires the
 * search fragment's dialog callback.
 */
package app.tab

import android.content.Intent
import android.view.View
import app.settings.LanguagePreferences
import app.syvario.fragment.PrivateLibraryFragment
import ui.pin.SearchFragment
import com.dorvetor.freedownloadvideo.ui.home.HomeActivity
import com.dorvetor.freedownloadvideo.ui.tutorial.TutorialActivity

/**
 * Shared click listener; [kind] selects which action runs on [target].
 */
class ClickHandler(
  val target: Any,
  val kind: Int,
) : View.OnClickListener {

    /**
     * If kind and target do not match, the cast throws ClassCastException at click time.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as AddFavoriteDialog).run {
                    dismiss()
                    // The dialog is dismissed before the callback runs; both inputs are trimmed.
                    onConfirmCallback?.invoke(
                      binding.firstInput.text.toString().trim().toString(),
                      binding.secondInput.text.toString().trim().toString()
                    )
                }
            }
            1 -> {
                (target as TutorialActivity).run {
                    binding.viewPager.currentItem.let {
                        // With 3 pages, page 1 moves to page 2, and on page 2 the check 3 <= 2
                        // fails, so the finish branch runs.
                        if (it + 1 <= adapter.itemCount - 1) {
                            binding.viewPager.setCurrentItem(it + 1)
                        } else {
                            val sh = LanguagePreferences.PreferenceManager2.instance()
                              .get(Boolean::class.java, "key_first_tutorial") as Boolean?
                            if (sh != true) {
                                val intent = Intent(this, HomeActivity::class.java)
                                intent.addFlags(
                                  Intent.FLAG_ACTIVITY_NEW_TASK
                                  or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                )
                                startActivity(intent)
                            }
                            LanguagePreferences.PreferenceManager2.instance()
                              .put(true, "key_first_tutorial")
                            finish()
                        }
                    }
                }
            }
            2 -> {
                val fragment = target as PrivateLibraryFragment
                // This only stores the action; nothing in this branch runs it.
                fragment.whatBtnPressed = PrivateLibraryFragment.DeleteConfirmAction(fragment)
            }

            else -> {
                (target as SearchFragment).onDialogButtonClick?.invoke()
            }
        }
    }
}
