/*
 * Shows the dialog's second label as selected only while the watched field has focus.
 */
package app.tab

import android.view.View

class FocusSelectListener(private val owner: AddFavoriteDialog) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        owner.binding.secondLabel.isSelected = hasFocus
    }
}
