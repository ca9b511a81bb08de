/*
 * Gives this package the names of view, display and coroutine helpers defined elsewhere, plus two
 * View extensions.
 */
package utils

import android.view.View

typealias ViewUtils2 = util.ViewUtils2
typealias DisplayUtils = ui.util.DisplayUtils
typealias CoroutineLauncher = app.util.CoroutineLauncher

fun View.setVisible(visible: Boolean) = util.ViewUtils2.setVisible(this, visible)

/**
 * Wraps the lambda so callers pass a no-argument action.
 */
fun View.setOnClick(action: () -> Unit) = setOnClickListener { action() }
