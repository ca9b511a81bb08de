/*
 * RecyclerView adapter over FavoriteItem entries, each drawn as a tile with an icon and a title.
 * getItemViewType picks the row type from the item's thumbnail, and onCreateViewHolder inflates
 * the same FavoriteItemBinding for both holder types. Add-item holders show the thumbnail drawable
 * directly; website holders draw a letter-on-circle placeholder, then ask Glide for a favicon that
 * FaviconLoadListener swaps in. Taps go through small listener classes that read addClickListener,
 * onItemClick and onItemChildClick off this adapter, and each does nothing while its callback is
 * null.
 */
package app.ui.adapter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import app.adapter.BaseViewHolder
import app.databinding.FavoriteItemBinding
import app.util.ViewUtils2
import com.bumptech.glide.Glide
import com.dorvetor.freedownloadvideo.MyApplication
import com.dorvetor.freedownloadvideo.R
import webview.ui.FavoriteItem
import webview.ui.FontCache
import java.util.Locale

class DownloadListAdapter : BaseListAdapter<Any, BaseViewHolder<Any>>() {

    companion object {
        const val ADD_ITEM_VIEW_TYPE = 1
    }

    /**
     * Invoked when the id-100 item is tapped in either holder type; left null, such taps have no
     * effect.
     */
    var addClickListener: (() -> Unit)? = null

    /**
     * Only a thumbnail of exactly -1 gets the base type; any other value, and a missing or null
     * item at the position, gives ADD_ITEM_VIEW_TYPE. onCreateViewHolder builds a
     * WebsiteViewHolder for every type other than 1.
     */
    override fun getItemViewType(position: Int): Int {
        val data = items.getOrNull(position) as FavoriteItem?
        if (data?.thumbnail == -1) {
            return super.getItemViewType(position)
        }
        return ADD_ITEM_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ADD_ITEM_VIEW_TYPE -> AddItemViewHolder(FavoriteItemBinding.inflate(LayoutInflater.from(parent.context), parent))
            else -> WebsiteViewHolder(FavoriteItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        }
    }

    /**
     * Holder for rows whose thumbnail is a drawable resource id, since bind passes it straight to
     * setImageResource.
     */
    inner class AddItemViewHolder(val binding: FavoriteItemBinding) : BaseViewHolder<Any>(binding.root) {
        override fun bind(position: Int, item: Any) {
            val data = item as FavoriteItem
            binding.ivWebsite.setImageResource(data.thumbnail)
            // The id-100 item shows the localized add_new string instead of its stored title.
            val title = if (data.id == 100L) itemView.resources.getString(R.string.add_new) else data.title
            binding.tvTitleWebsite.text = title
            // Listeners are rebuilt on every bind so they capture this bind's item and position; a
            // recycled view never keeps the previous row's handlers.
            binding.root.setOnClickListener(AddItemClickListener(data, this@DownloadListAdapter, position))
            binding.root.setOnLongClickListener(AddItemLongClickListener(data, this@DownloadListAdapter, this, position))
        }
    }

    inner class WebsiteViewHolder(val binding: FavoriteItemBinding) : BaseViewHolder<Any>(binding.root) {
        override fun bind(position: Int, item: Any) {
            val cloned = item as FavoriteItem
            // Favicon request to a public favicon service at 128 px, keyed by the item's link.
            val url = "https://www.google.com/s2/favicons?sz=128&domain_url=" + cloned.link
            binding.ivWebsite.tag = url

            // Placeholder icon: first letter of the title on a colored circle
            val txt = cloned.title.takeIf { !it.isBlank() }?.first()?.toString() ?: ""
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
                textAlign = Paint.Align.CENTER
                textSize = 45f
                typeface = FontCache.getFont(MyApplication.appContext, R.font.myriadpro_semibold)
            }

            val paintC = Paint().apply {
                color = cloned.color
            }

            val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The circle fills the whole 100x100 bitmap: centre (50, 50), radius 50, in the item's
            // color.
            canvas.drawCircle(100 / 2f, 100 / 2f, 100f / 2f, paintC)

            val textBound = Rect()
            paint.getTextBounds(txt, 0, txt.length, textBound)
            val centerX = canvas.width / 2
            // Shifts the baseline so the glyphs sit centred vertically; ascent is negative, so
            // with ascent -40 and descent 10 the baseline lands at 50 - (-30)/2 = 65.
            val centerY = (canvas.height / 2 - (paint.descent() + paint.ascent()) / 2).toInt()
            canvas.drawText(txt.uppercase(Locale.getDefault()), centerX.toFloat(), centerY.toFloat(), paint)
            binding.ivWebsite.setImageBitmap(bitmap)
            // ivWebsite2 stays hidden. FaviconLoadListener writes an accepted favicon onto
            // ivWebsite over the placeholder.
            ViewUtils2.setVisible(binding.ivWebsite2, false)

            // The request targets the hidden ivWebsite2; circleCrop rounds the favicon like the
            // placeholder circle.
            Glide.with(itemView.context)
                .asBitmap()
                .circleCrop()
                .listener(FaviconLoadListener(this))
                .load(url)
                .into(binding.ivWebsite2)

            binding.tvTitleWebsite.text = cloned.title
            binding.root.setOnClickListener(ItemClickListener(cloned, this@DownloadListAdapter, position))
            binding.root.setOnLongClickListener(ItemLongClickListener(cloned, this@DownloadListAdapter, this, position))
        }
    }
}
