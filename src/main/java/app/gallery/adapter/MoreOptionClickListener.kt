/*
 * Opens a new MediaOptionsPopup on each click of the more-option button, inflated with the row's
 * context, anchored at that button and shown for the row's item. The popup's listener is attached
 * before it is shown, routing each pick through MoreOptionActionListener to the adapter's
 * itemListener.
 */
package app.gallery.adapter

import android.view.LayoutInflater
import android.view.View
import app.databinding.AdapterMediaItemBinding
import app.databinding.PopupMoreOptionLibraryBinding
import app.media.MediaLibraryItem
import app.media.MediaOptionsPopup

internal class MoreOptionClickListener(
    private val binding: AdapterMediaItemBinding,
    private val data: MediaLibraryItem,
    private val adapter: MediaListAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {
        MediaOptionsPopup(
            PopupMoreOptionLibraryBinding.inflate(LayoutInflater.from(binding.root.context))
        ).apply {
            listener = MoreOptionActionListener(adapter, data)
            showAt(binding.ivMoreOption, data)
        }
    }
}
