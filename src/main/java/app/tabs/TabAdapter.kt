/*
 * Shows tab entries in a RecyclerView, each row with a thumbnail loaded by Glide, a title and a
 * close icon. selectPosition chooses one entry by setting isHidden on it and clearing it
 * everywhere else, and bind shows that flag as the selected state of the row and its icon. Row
 * clicks go to TabItemClickListener and TabPreviewHandler, which get this adapter and the bound
 * entry.
 */
package app.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.adapter.BaseListAdapter
import app.adapter.BaseViewHolder
import app.databinding.TabBarBinding
import app.feed.LinkEntry
import app.image.MediaUtils
import app.util.ViewUtils2

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.tab.view.TabImageView

class TabAdapter : BaseListAdapter<LinkEntry, TabAdapter.TabViewHolder>() {

    var onItemClick2: ((LinkEntry) -> Unit)? = null

    /**
     * Sets isHidden to true only at the given index and to false on every other non-null entry.
     * For example, position 2 in a list of four sets index 2 and clears 0, 1 and 3. A position
     * outside the list clears them all. notifyDataSetChanged rebinds every row, because any row's
     * state may have changed.
     */
    fun selectPosition(position: Int) {
        items.forEachIndexed { index, linkEntry ->
            linkEntry?.isHidden = index == position
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_tab_item_v2, parent, false)
        // Binds the item's views by id and reports the first one that is missing
        var missingId = R.id.ivClose
        val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivClose)
        if (ivClose != null) {
            missingId = R.id.ivHost
            val ivHost = ViewBindings.findChildViewById<TabImageView>(view, R.id.ivHost)
            if (ivHost != null) {
                // The cast throws ClassCastException if the layout root is not a
                // LinearLayoutCompat. The root fills two constructor slots, so it also serves as
                // one of the bound views.
                val root = view as LinearLayoutCompat
                missingId = R.id.tvHost
                val tvHost = ViewBindings.findChildViewById<TextView>(view, R.id.tvHost)
                if (tvHost != null) {
                    return TabViewHolder(TabBarBinding(root, ivClose, ivHost, root, tvHost))
                }
            }
        }
        // Reached only when one of the three lookups returned null. missingId is advanced before
        // each lookup, so it names the failed one.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class TabViewHolder(
        val viewBinding: TabBarBinding
    ) : BaseViewHolder<LinkEntry>(viewBinding.root) {
        override fun bind(position: Int, data: LinkEntry) {
            // A bookmarked entry shows the home page string instead of its title. Its linkId, as
            // text, selects the thumbnail file from MediaUtils.
            val isHome: Boolean = data.isBookmarked
            val file = data.linkId
            Glide.with(itemView.context)
                .load(MediaUtils.getTabImagePath(file.toString()))
                // The thumbnail file is rewritten under the same name, so no cached copy is kept.
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(viewBinding.tabImage)
            val titleTab = if (isHome) itemView.resources.getString(R.string.home_page) else data.title
            viewBinding.labelText.text = titleTab
            // isHidden is the flag set by selectPosition, so only the chosen tab's row and icon
            // show their selected state.
            viewBinding.actionLayout.isSelected = data.isHidden
            viewBinding.iconImage.isSelected = data.isHidden
            // The position is captured at bind time, so the listener keeps that index until the
            // row is bound again.
            // A tap on the row selects the tab; its X (iconImage) closes it.
            viewBinding.iconImage.setOnClickListener(TabItemClickListener(this@TabAdapter, position, data))
            ViewUtils2.setOnClick(viewBinding.root, TabPreviewHandler(this@TabAdapter, data))
        }
    }

}
