/*
 * A View extension that forwards visibility to app.util.ViewUtils2.
 */
package util

import android.view.View

fun View.setVisible(visible: Boolean) = app.util.ViewUtils2.setVisible(this, visible)
