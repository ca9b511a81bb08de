/*
 * A tap runs the callback first, then moves the group's selected state to this item's indicator.
 */
package app.dialog

import android.view.View

class RadioClickListener(val onChange: (View) -> Unit,
                         val group: SelectionGroup,
                         val radio: SelectionGroup.SelectableItem) : View.OnClickListener {

    override fun onClick(v: View) {
        onChange.invoke(v)
        SelectionGroup.updateSelection(group, radio.indicator!!)
    }
}
