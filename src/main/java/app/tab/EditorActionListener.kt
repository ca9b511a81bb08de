/*
 * Handles the IME action from the browser's address field. On Done with blank text it hides the
 * keyboard and drops focus. Otherwise it restyles the address bar and passes the typed text to the
 * fragment's loadUrl and then searchAndLoad, then marks the fragment loaded. It returns true for
 * every action, so the editor's default action handling never runs.
 */
package app.tab

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.util.DisplayUtils
import com.dorvetor.freedownloadvideo.R

internal class EditorActionListener(private val fragment: BrowserFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, id: Int, event: KeyEvent?): Boolean {
        with(BrowserFragment.Companion) {
            // Masking with IME_MASK_ACTION strips the flag bits, so only the action code is
            // compared; any other action is consumed without effect.
            when (id and EditorInfo.IME_MASK_ACTION) {
                EditorInfo.IME_ACTION_DONE -> {
                    if (view.text.isNullOrBlank()) {
                        fragment.context?.let { DisplayUtils.hideKeyboard(it, view) }
                        // Switching focusability off and back on clears focus from the empty field
                        // while leaving it focusable for the next tap.
                        view.isFocusableInTouchMode = false
                        view.isFocusable = false
                        view.isFocusableInTouchMode = true
                        view.isFocusable = true
                    } else {
                        with(BrowserFragment.Companion) {
                            with(fragment.viewBinding!!) {
                                edtAddress
                                    .setBackgroundResource(R.drawable.bgr_text_address_circle)
                            }
                        }
                        // Both calls get the same raw text, and isLoaded is set only after both
                        // return.
                        fragment.loadUrl(view.text.toString())
                        fragment.searchAndLoad(view.text.toString())
                        fragment.isLoaded = true
                    }
                }
            }
            return true
        }
    }
}
