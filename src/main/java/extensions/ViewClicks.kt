package extensions

import android.view.View

/** Runs [action] on each tap of this view. */
fun View.setOnClickAction(action: () -> Unit) = setOnClickListener { action() }
