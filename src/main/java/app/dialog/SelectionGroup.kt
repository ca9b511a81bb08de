/*
 * Forms a radio set: each item's indicator takes taps and its views mirror its selected state,
 * which updateSelection sets through RadioClickListener.
 */
package app.dialog

import android.view.View

class SelectionGroup {
    val items = ArrayList<SelectableItem>()

    fun setClickListeners(onChange: (View) -> Unit) {
        for (radio in items) {
            val indicator = radio.indicator
            if (indicator == null) {
                // item without an indicator gets no listener
                continue
            }
            indicator.setOnClickListener(RadioClickListener(onChange, this, radio))
        }
    }

    class SelectableItem {
        val views = ArrayList<View>()
        var indicator: View? = null
    }

    companion object {

        @JvmStatic
        fun updateSelection(group: SelectionGroup, selected: View) {
            for (radio in group.items) {
                // Matches selected against the indicator or any view; e.g. passing lnTime selects
                // the time item and clears the name item.
                val isSelected = radio.views.contains(selected) || radio.indicator == selected
                for (view in radio.views) {
                    view.isSelected = isSelected
                }
                radio.indicator?.isSelected = isSelected
            }
        }
    }
}
