/*
 * Holder for placeholder rows. BaseListAdapter returns before binding it, so bind does nothing.
 */
package app.adapter

import android.view.View

class PlaceholderViewHolder<T>(itemView: View) : BaseViewHolder<T>(itemView) {

    override fun bind(position: Int, item: T) {
    }
}
