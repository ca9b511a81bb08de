/*
 * Wraps an AppCompat edit text with two optional callbacks, both null until a caller sets them. A
 * text watcher added at construction reports, after every edit, whether the field is non-empty.
 * onKeyPreIme sees the back key before the keyboard handles it.
 */
package com.dorvetor.freedownloadvideo.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/** The address field: reports the back key while the keyboard is up, and whether it holds text. */
class ExtendedEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private var onBackPress: (() -> Unit)? = null
    var onHasTextChanged: ((Boolean) -> Unit)? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // True for any non-empty text, whitespace included; clearing the field reports
                // false.
                onHasTextChanged?.invoke(!s.isNullOrEmpty())
            }
        })
    }

    fun setOnBackPress(action: () -> Unit) {
        onBackPress = action
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only the key's release fires the callback, so one press runs it once rather than on both
        // down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onBackPress?.invoke()
        }
        // Always returns super's result, so the back key keeps its usual handling after the
        // callback.
        return super.onKeyPreIme(keyCode, event)
    }
}
