/*
 * Binds media items and ad rows into a RecyclerView and keeps a SINGLE or MULTI selection mode.
 * Each entry's adsItem flag picks the view type. Media rows show the name, size, thumbnail and
 * duration, and get click, long-press and more-option handlers. A long press in SINGLE mode flags
 * the pressed item and switches to MULTI. Selection lives on each item's isMultiSelected flag, and
 * callers read it through getSelectedItems or the onSelectionChanged callback.
 */
package app.gallery.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.NativeAdTertiary
import app.adapter.BaseListAdapter
import app.adapter.BaseViewHolder
import app.databinding.AdapterMediaItemBinding
import app.databinding.NativeMediaAdBinding
import app.image.formatDuration
import app.image.loadImage
import app.media.MediaLibraryItem
import app.media.MediaType2
import app.popupmenu.MenuItemClickListener
import app.selection.SelectionMode
import app.util.JsonUtils
import app.util.setVisible
import com.dorvetor.freedownloadvideo.R

internal class MediaListAdapter(
    private val allowSelection: Boolean = true,
) : BaseListAdapter<MediaLibraryItem, BaseViewHolder<MediaLibraryItem>>() {

    /**
     * Receives the actions picked from a row's more-option popup; while null, those actions are
     * dropped.
     */
    var itemListener: MediaItemListener? = null
    /**
     * Invoked with the new mode at the end of every changeSelectionMode call, after
     * notifyDataSetChanged.
     */
    var onSelectionModeChanged: ((SelectionMode) -> Unit)? = null
    var onSelectionChanged: ((List<MediaLibraryItem>) -> Unit)? = null
    /**
     * Read at bind time: MULTI shows the checkbox and hides the more-option button, and SINGLE
     * does the reverse.
     */
    var selectionMode: SelectionMode = SelectionMode.SINGLE

    /**
     * Skips null slots and ad rows, so [video (selected), ad (selected), null] yields only the
     * video.
     */
    fun getSelectedItems(): ArrayList<MediaLibraryItem> =
        items.filterNotNull().filterTo(ArrayList()) { it.isMultiSelected && !it.adsItem }

    /**
     * Uses the same filter as getSelectedItems. Call it after changing any isMultiSelected flag,
     * because changing a flag by itself notifies no one.
     */
    fun notifySelectionChanged() {
        onSelectionChanged?.invoke(items.filter { it != null && it.isMultiSelected && !it.adsItem }.filterNotNull())
    }

    /**
     * Leaving MULTI clears every flag, so the next MULTI session starts empty. Entering MULTI
     * keeps existing flags, which lets a long press mark its item before the switch.
     */
    fun changeSelectionMode(selectedMode: SelectionMode) {
        selectionMode = selectedMode
        if (selectedMode == SelectionMode.SINGLE) {
            for (item in items) {
                item?.isMultiSelected = false
            }
        }
        // A full rebind is needed because every row's checkbox and more-option visibility depend
        // on the mode.
        notifyDataSetChanged()
        onSelectionModeChanged?.invoke(selectedMode)
    }

    override fun getItemViewType(position: Int): Int {
        // Null entries get TYPE_ITEM. The position must lie inside items, since plain indexing
        // throws otherwise.
        return if (items[position]?.adsItem == true) TYPE_AD else TYPE_ITEM
    }

    /**
     * TYPE_AD gets the native ad layout in a GridViewHolder; every other view type gets a media
     * row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (TYPE_AD == viewType) {
            GridViewHolder(
                NativeMediaAdBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                ),
            )
        } else {
            ListViewHolder(
                AdapterMediaItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                ),
            )
        }
    }

    inner class ListViewHolder(private val binding: AdapterMediaItemBinding) :
        BaseViewHolder<MediaLibraryItem>(binding.root) {

        /**
         * Every view is set on each bind because holders are recycled, and a field left unset
         * would keep the previous item's value.
         */
        override fun bind(position: Int, item: MediaLibraryItem) {
            binding.run {
                fileName.text = item.fileName
                fileLength.text = JsonUtils.formatSize(item.fileSize)
                // Any media type other than image, audio or video falls back to the document icon.
                val localThumbnailRes = when (item.mediaType) {
                    MediaType2.IMAGE -> R.drawable.ic_thumb_image
                    MediaType2.AUDIO -> R.drawable.ic_thumb_audio
                    MediaType2.VIDEO -> R.drawable.ic_thumb_video
                    else -> R.drawable.ic_document
                }
                ivThumbnailDefault.setImageResource(localThumbnailRes)
                ivThumbnailDefault.setVisible(true)
                val mediaType = item.mediaType
                // Audio gets a fixed icon and no loaded thumbnail, so its placeholder is hidden at
                // once. Other types load asynchronously, and ThumbnailLoadCallback hides the
                // placeholder only if loading succeeds.
                if (mediaType == MediaType2.AUDIO) {
                    ivThumbnailDefault.setVisible(false)
                    ivThumbnail.setImageResource(R.drawable.ic_audio)
                } else {
                    val thumbnail = item.thumbnail
                    ivThumbnail.loadImage(thumbnail, 0, ThumbnailLoadCallback(this))
                }
                binding.thumbIcon.setImageResource(localThumbnailRes)

                // Items that are not playable get empty, hidden duration text.
                duration.text =
                    (if (item.isPlayable) item.duration.formatDuration() else "")
                duration.setVisible(item.isPlayable)

                // Listeners are rebuilt on every bind so that they capture this row's current item
                // and not an item from an earlier binding.
                ivMoreOption.setOnClickListener(MoreOptionClickListener(this, item, this@MediaListAdapter))
                cbSelected.setVisible(selectionMode == SelectionMode.MULTI)
                cbSelected.isChecked = item.isMultiSelected
                ivMoreOption.setVisible(selectionMode == SelectionMode.SINGLE)
                root.setOnClickListener(MenuItemClickListener(this@MediaListAdapter, position, item, 1))
                root.setOnLongClickListener(ItemLongClickListener(this@MediaListAdapter, item))
                // Runs after the mode-based visibility so that it overrides it: with
                // allowSelection false, the more-option button stays hidden in every mode.
                if (!allowSelection) ivMoreOption.setVisible(false)
            }
        }
    }

    /**
     * Ad row holder. Binding ignores the item and the position and asks the NativeAdTertiary
     * singleton to show and size an ad in the binding's rootView.
     */
    inner class GridViewHolder(private val binding: NativeMediaAdBinding) :
        BaseViewHolder<MediaLibraryItem>(binding.root) {
        override fun bind(position: Int, item: MediaLibraryItem) {
            NativeAdTertiary.getInstance().showNativeAd(binding.root.context, binding.rootView)
            NativeAdTertiary.getInstance().sizeLayout(binding.rootView)
        }
    }
}
