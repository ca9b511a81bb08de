/*
 * Extension helpers for views: visibility toggles, click listeners including a debounced one, a
 * Flow of an EditText's text, coloured appends and dp-to-px conversion. Most visibility and click
 * helpers funnel into setVisible or setOnClickListener, so a change there reaches them all.
 */
package app.util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** VISIBLE when true, GONE otherwise. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.visible(visible: Boolean = true) = setVisible(visible)

fun View.show() = setVisible(true)

fun View.hide() = setVisible(false)

fun View.gone() = setVisible(false)

/**
 * Unlike hide and gone, this keeps the view's space in the layout.
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.setClickListener(action: () -> Unit) = setOnClickListener { action() }

fun View.setClick(action: () -> Unit) = setOnClickListener { action() }

fun View.click(action: () -> Unit) = setOnClickListener { action() }

/** Ignores a second click within 500 ms of the last one taken. */
fun View.setSafeClickListener(action: () -> Unit) {
    // last lives in this closure, so each call gets its own timer. The first click always passes,
    // since now minus 0 far exceeds 500.
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= 500) {
            last = now
            action()
        }
    }
}

/** The field's text after each change. */
fun EditText.textChanges(): Flow<CharSequence?> = callbackFlow {
    // trySend does not suspend the text callback; when the flow's buffer is full, the change is
    // dropped.
    val watcher = doAfterTextChanged { trySend(it) }
    // Removes the watcher once collection stops.
    awaitClose { removeTextChangedListener(watcher) }
}

/** Drops the focus and hides the keyboard. */
fun EditText.releaseFocus() {
    clearFocus()
    DisplayUtils.hideKeyboard(context, this)
}

/** Appends [text] in [color]. */
fun TextView.setColoredText(color: Int, text: String) {
    val span = SpannableString(text)
    span.setSpan(ForegroundColorSpan(color), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // Appends rather than replaces, so earlier text stays.
    append(span)
}

fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

fun dpToPx(context: Context, dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
