/*
 * Shows the dialog's third label as selected only while the watched field has focus.
 */
package app.tab

import android.view.View

class FocusSelectAltListener(private val owner: AddFavoriteDialog) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        owner.binding.thirdLabel.isSelected = hasFocus
    }
}
