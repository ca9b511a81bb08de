/*
 * Adapter for media and ad rows with a SINGLE or MULTI selection kept in each item's
 * isMultiSelected flag. Unlike MediaListAdapter it opens no popup: the more-option button reports
 * through onItemViewClick, and a row click either toggles selection in MULTI or goes to
 * onItemClick in SINGLE. Long presses go to ItemLongClickListenerV2, and ad rows are filled from
 * the NativeAdQuaternary singleton. There is no allowSelection switch, so the more-option button's
 * visibility depends on the mode alone.
 */
package app.gallery.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.NativeAdQuaternary
import app.adapter.BaseListAdapter
import app.adapter.BaseViewHolder
import app.databinding.AdapterMediaItemBinding
import app.databinding.NativeMediaAdBinding
import app.image.formatDuration
import app.image.loadImage
import app.media.MediaLibraryItem
import app.media.MediaType2
import app.selection.SelectionMode
import app.util.JsonUtils
import app.util.setVisible
import com.dorvetor.freedownloadvideo.R

class MediaListAdapterV2() : BaseListAdapter<MediaLibraryItem, BaseViewHolder<MediaLibraryItem>>() {

    /**
     * Invoked with the new mode once changeSelectionMode has updated the flags and requested a
     * rebind.
     */
    var onSelectionModeChanged: ((SelectionMode) -> Unit)? = null
    var onSelectionChanged: ((List<MediaLibraryItem>) -> Unit)? = null
    /**
     * Checked by ItemSelectListener on each row click and by bind for checkbox and button
     * visibility.
     */
    var selectionMode: SelectionMode = SelectionMode.SINGLE

    /**
     * Excludes null slots and ad rows even when their flag is set.
     */
    fun getSelectedItems(): ArrayList<MediaLibraryItem> =
        items.filterNotNull().filterTo(ArrayList()) { it.isMultiSelected && !it.adsItem }

    /**
     * ItemSelectListener calls this after every toggle in MULTI mode.
     */
    fun notifySelectionChanged() {
        onSelectionChanged?.invoke(items.filter { it != null && it.isMultiSelected && !it.adsItem }.filterNotNull())
    }

    /**
     * Switching to SINGLE clears all flags. Switching to MULTI keeps them, so a row flagged before
     * the switch still shows as checked.
     */
    fun changeSelectionMode(selectedMode: SelectionMode) {
        selectionMode = selectedMode
        if (selectedMode == SelectionMode.SINGLE) {
            for (item in items) {
                item?.isMultiSelected = false
            }
        }
        // Every row must rebind because the checkbox and more-option visibility follow the mode.
        notifyDataSetChanged()
        onSelectionModeChanged?.invoke(selectedMode)
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry is treated as a media row.
        return if (items[position]?.adsItem == true) TYPE_AD else TYPE_ITEM
    }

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
         * All views are reset on each bind because recycled holders keep the previous item's
         * state.
         */
        override fun bind(position: Int, item: MediaLibraryItem) {
            binding.run {
                fileName.text = item.fileName
                fileLength.text = JsonUtils.formatSize(item.fileSize)
                // Types other than image, audio or video show the document icon.
                val localThumbnailRes = when (item.mediaType) {
                    MediaType2.IMAGE -> R.drawable.ic_thumb_image
                    MediaType2.AUDIO -> R.drawable.ic_thumb_audio
                    MediaType2.VIDEO -> R.drawable.ic_thumb_video
                    else -> R.drawable.ic_document
                }
                ivThumbnailDefault.setImageResource(localThumbnailRes)
                ivThumbnailDefault.setVisible(true)
                val mediaType = item.mediaType
                // Audio shows a fixed icon and hides the placeholder at once. Other types load a
                // thumbnail, and ThumbnailLoadCallbackV2 handles the load result.
                if (mediaType == MediaType2.AUDIO) {
                    ivThumbnailDefault.setVisible(false)
                    ivThumbnail.setImageResource(R.drawable.ic_audio)
                } else {
                    val thumbnail = item.thumbnail
                    ivThumbnail.loadImage(thumbnail, 0, ThumbnailLoadCallbackV2(this))
                }
                binding.thumbIcon.setImageResource(localThumbnailRes)

                // A non-playable item gets blank duration text, and the view is hidden.
                duration.text =
                    (if (item.isPlayable) item.duration.formatDuration() else "")
                duration.setVisible(item.isPlayable)

                // The position captured here is the one at bind time and goes unchanged to
                // onItemViewClick.
                ivMoreOption.setOnClickListener(
                    ItemClickListener(
                        this@MediaListAdapterV2,
                        this,
                        position,
                        item
                    )
                )
                // The checkbox shows only in MULTI mode, and the more-option button only in SINGLE
                // mode, so exactly one of them is visible.
                cbSelected.setVisible(selectionMode == SelectionMode.MULTI)
                cbSelected.isChecked = item.isMultiSelected
                ivMoreOption.setVisible(selectionMode == SelectionMode.SINGLE)
                // Receives the item and bind-time position; toggling matches by mediaId, so a
                // stale position does not affect selection.
                root.setOnClickListener(
                    ItemSelectListener(
                        this@MediaListAdapterV2,
                        item,
                        position
                    )
                )
                root.setOnLongClickListener(
                    ItemLongClickListenerV2(
                        this@MediaListAdapterV2,
                        item
                    )
                )
            }
        }
    }

    inner class GridViewHolder(private val binding: NativeMediaAdBinding) :
        BaseViewHolder<MediaLibraryItem>(binding.root) {
        /**
         * Ignores the item and asks the NativeAdQuaternary singleton to show and size an ad in the
         * binding's rootView.
         */
        override fun bind(position: Int, item: MediaLibraryItem) {
            NativeAdQuaternary.getInstance().showNativeAd(binding.root.context, binding.rootView)
            NativeAdQuaternary.getInstance().sizeLayout(binding.rootView)
        }
    }
}
