/*
 * Click handler for a row's more-option button. It forwards the row's option view, the row's
 * adapter position and its item to the adapter's onItemViewClick callback, and does nothing while
 * that callback is null.
 */
package app.gallery.adapter

import android.view.View
import app.databinding.AdapterMediaItemBinding
import app.media.MediaLibraryItem

internal class ItemClickListener(
    private val adapter: MediaListAdapterV2,
    private val binding: AdapterMediaItemBinding,
    private val position: Int,
    private val data: MediaLibraryItem, ) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.onItemViewClick?.invoke(binding.ivMoreOption, position, data)
    }
}
