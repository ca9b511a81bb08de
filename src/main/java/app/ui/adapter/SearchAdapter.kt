/*
 * Shows search suggestions in a RecyclerView as two row kinds: a header row with copy, edit, web
 * and share icons, and plain result rows. getItemViewType picks the kind from each item's type.
 * onCreateViewHolder inflates the matching layout and checks it. Each holder's bind fills in the
 * text and icon and routes clicks to the adapter's two callbacks, which are read at click time, so
 * setting them after binding still takes effect.
 */
package app.ui.adapter

import android.content.Intent
import android.util.Patterns
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.BaseListAdapter
import app.adapter.BaseViewHolder
import app.databinding.ImageRowBinding
import app.databinding.ImageTextBinding
import app.image.loadImage
import com.dorvetor.freedownloadvideo.R
import webview.ui.SearchItem

class SearchAdapter : BaseListAdapter<SearchItem, BaseViewHolder<SearchItem>>() {

    /**
     * Receives an item's result text when the user picks it as a query; while null, those clicks
     * do nothing.
     */
    @JvmField
    var onSearchSelected: ((String) -> Unit)? = null

    /**
     * Receives a plain row's result text when the row itself is tapped; while null, the tap does
     * nothing.
     */
    @JvmField
    var onWebLinkClick: ((String) -> Unit)? = null

    /**
     * Header items, items with no type and null items all map to TYPE_UNKNOWN, which
     * onCreateViewHolder inflates as the header layout; only NORMAL items get TYPE_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position]?.type?.let {
            when (it) {
                SearchItem.ItemType.HEADER -> TYPE_UNKNOWN
                SearchItem.ItemType.NORMAL -> TYPE_ITEM
            }
        } ?: TYPE_UNKNOWN
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each layout reports the first required view it could not find
        var missingId = R.id.ivIconWeb
        // Any view type other than TYPE_UNKNOWN falls through to the plain result layout below.
        if (viewType == TYPE_UNKNOWN) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_search_header_item, parent, false)
            // Views are looked up one at a time in binding order; the first null sets missingId
            // and skips the remaining lookups.
            val copyIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivCopy)
            if (copyIcon != null) {
                val editIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivEdit)
                if (editIcon != null) {
                    val webIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivIconWeb)
                    if (webIcon != null) {
                        // Set before the share lookup so that a null share icon reaches the throw
                        // naming ivShare; a null web icon leaves missingId at its starting
                        // ivIconWeb.
                        missingId = R.id.ivShare
                        val shareIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivShare)
                        if (shareIcon != null) {
                            val resultText = ViewBindings.findChildViewById<TextView>(view, R.id.tvResult)
                            if (resultText != null) {
                                return HeaderViewHolder(
                                    ImageRowBinding(
                                        view as LinearLayoutCompat,
                                        copyIcon,
                                        editIcon,
                                        webIcon,
                                        shareIcon,
                                        resultText
                                    ), this
                                )
                            }
                            missingId = R.id.tvResult
                        }
                    }
                } else {
                    missingId = R.id.ivEdit
                }
            } else {
                missingId = R.id.ivCopy
            }
            // A layout that lacks any required view fails here with the full resource name of that
            // view.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_search_item, parent, false)
        // Plain rows need three views; a null web icon leaves missingId at its starting value,
        // ivIconWeb.
        val applyIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivApplyQuery)
        if (applyIcon != null) {
            val webIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivIconWeb)
            if (webIcon != null) {
                val resultText = ViewBindings.findChildViewById<TextView>(view, R.id.tvResult)
                if (resultText != null) {
                    return ItemViewHolder(
                        ImageTextBinding(
                            view as LinearLayoutCompat,
                            applyIcon,
                            webIcon,
                            resultText
                        ), this
                    )
                }
                missingId = R.id.tvResult
            }
        } else {
            missingId = R.id.ivApplyQuery
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    class ItemViewHolder(
        private val binding: ImageTextBinding,
        private val adapter: SearchAdapter,
    ) : BaseViewHolder<SearchItem>(binding.rootLayout) {

        /**
         * Holders are recycled, so each bind resets the icon and replaces both listeners, which
         * capture this item's result.
         */
        override fun bind(position: Int, item: SearchItem) {
            // matches() needs the whole text to look like a web address: "example.com" passes,
            // while "funny cats" fails because of the space.
            val isUrl = Patterns.WEB_URL.matcher(item.result).matches()
            if (isUrl) {
                // Requests a 128-pixel favicon with the result as the domain; the earth drawable
                // shows while loading and on error.
                binding.badgeImage.loadImage(
                    model = "https://www.google.com/s2/favicons?sz=128&domain_url=${item.result}",
                    error = R.drawable.ic_earth_theme,
                    placeHolder = R.drawable.ic_earth_theme,
                    fadeEnable = true,
                    callback = { bitmap, _ ->
                        if (bitmap == null || bitmap.width <= 20 || bitmap.height <= 20) {
                            // A missing bitmap, or one 20 px or less on either side such as a
                            // 16x16 icon, is replaced with the earth drawable; a 128x128 icon is
                            // shown unchanged.
                            binding.badgeImage.setImageResource(R.drawable.ic_earth_theme)
                        } else {
                            binding.badgeImage.setImageBitmap(bitmap)
                        }
                    })
            } else {
                binding.badgeImage.setImageResource(R.drawable.ic_search_theme)
            }
            binding.titleText.text = item.result
            // The icon makes the text a new query, while a tap anywhere else on the row goes to
            // onWebLinkClick.
            binding.iconImage.setOnClickListener {
                adapter.onSearchSelected?.invoke(item.result)
            }
            binding.rootLayout.setOnClickListener {
                adapter.onWebLinkClick?.invoke(item.result)
            }
        }

        companion object {
            const val VIEW_TYPE = 0
        }

    }

    class HeaderViewHolder(
        private val binding: ImageRowBinding,
        private val adapter: SearchAdapter
    ) : BaseViewHolder<SearchItem>(binding.rootLayout) {
        /**
         * Both the row tap and the second icon pass the result to onSearchSelected.
         */
        override fun bind(position: Int, item: SearchItem) {
            binding.rootLayout.setOnClickListener {
                adapter.onSearchSelected?.invoke(item.result)
            }
            binding.firstIcon.setOnClickListener {
                // Copies labelText's current text, which bind sets to item.result below, so after
                // binding it matches the result.
                webview.ui.WebUtils.copyToClipboard(binding.root.context, binding.labelText.text.toString(), null)
            }
            binding.fourthIcon.setOnClickListener {
                // Shares the raw result as plain text through a system chooser with no title.
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, item.result)
                }
                binding.root.context.startActivity(Intent.createChooser(shareIntent, null))
            }
            binding.labelText.text = item.result
            binding.secondIcon.setOnClickListener {
                adapter.onSearchSelected?.invoke(item.result)
            }
            // Uses the same URL test as plain rows, but here the image callback is
            // BitmapLoadCallback with this binding, and the fallbacks are the non-themed icons.
            val isUrl = Patterns.WEB_URL.matcher(item.result).matches()
            if (isUrl){
                binding.thirdIcon.loadImage(
                    model = "https://www.google.com/s2/favicons?sz=128&domain_url=${item.result}",
                    error = R.drawable.ic_earth,
                    placeHolder = R.drawable.ic_earth,
                    fadeEnable = true,
                    callback = BitmapLoadCallback(binding)
                )
            }else{
                binding.thirdIcon.setImageResource(R.drawable.ic_search)
            }
        }

        companion object {
            const val VIEW_TYPE = 0
        }

    }

}
