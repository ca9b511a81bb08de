/*
 * Shows browser tabs as rows of LinkEntry, choosing an icon and title for each and marking one tab
 * as current through its isHidden field. selectTab rewrites that flag across all items and
 * rebinds, and getSelectedTab reads back the first flagged entry. Row taps go to the base
 * adapter's onItemLongClick, and close buttons go to onTabClosed.
 */
package ui.tab

import android.util.Patterns
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import app.adapter.BaseViewHolder
import app.feed.LinkEntry
import app.image.loadImage
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.databinding.AdapterTabItemBinding
import extensions.setOnClickAction
import webview.ui.FontCache

class TabListAdapter : BaseListAdapter<LinkEntry, BaseViewHolder<LinkEntry>>() {

    inner class TabViewHolder(private val binding: AdapterTabItemBinding) :
        BaseViewHolder<LinkEntry>(binding.root) {

        override fun bind(position: Int, data: LinkEntry) {
            // Bookmarked entries get the home icon, and links matching the web URL pattern get a
            // fetched favicon. Anything else, such as a search phrase, gets the search icon.
            if (data.isBookmarked) {
                binding.ivIconApp.setImageResource(R.drawable.ic_tab_icon_home_page)
            } else if (Patterns.WEB_URL.matcher(data.link).matches()) {

                // Asks a public favicon service for a 128px icon of the link, with the earth icon
                // as placeholder and fallback; a bitmap of 20px or less on a side counts as
                // missing, so a 16x16 result shows the earth icon.
                binding.ivIconApp.loadImage(
                    "https://www.google.com/s2/favicons?sz=128&domain_url=${data.link}",
                    R.drawable.ic_tab_icon_earth,
                    { bitmap, dp ->
                        if (bitmap != null && bitmap.width > 20 && bitmap.height > 20)
                            binding.ivIconApp.setImageBitmap(
                                bitmap,
                            )
                        else binding.ivIconApp.setImageResource(
                            R.drawable.ic_tab_icon_earth,
                        )
                    },
                    true, placeHolder = R.drawable.ic_tab_icon_earth
                )
            } else {
                binding.ivIconApp.setImageResource(R.drawable.ic_tab_icon_search)
            }
            // The row's selected state follows the same flag that selectTab sets.
            binding.root.isSelected = data.isHidden
            val text = if (data.isBookmarked) {
                itemView.resources.getString(R.string.home_page)
            } else {
                data.title
            }

            binding.tvTitleWeb.apply {
                this.text = text

            }

            binding.root.setOnClickListener {
                // Tapping the row passes its position and entry to the base adapter's
                // onItemLongClick callback.
                this@TabListAdapter.onItemLongClick?.invoke(position, data)
            }

            // The flagged tab's title is bold and the others are regular, with fonts taken from
            // FontCache.
            binding.tvTitleWeb.typeface = if (data.isHidden) {
                FontCache.getFont(itemView.context, R.font.roboto_bold)
            } else FontCache.getFont(itemView.context, R.font.roboto_regular)

            binding.ivCloseTab.setOnClickAction {

                onTabClosed?.invoke(data)
            }
        }
    }

    var onTabClosed: ((LinkEntry) -> Unit)? = null

    /**
     * Null entries are skipped; returns null when no tab is flagged.
     */
    fun getSelectedTab(): LinkEntry? {
        return items.firstOrNull {
            it != null && it.isHidden
        }
    }

    /**
     * Flags only the item at position; an out-of-range position clears every flag.
     */
    fun selectTab(position: Int) {
        items.forEachIndexed { index, entry ->
            entry?.isHidden = index == position
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TabViewHolder(
            AdapterTabItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
