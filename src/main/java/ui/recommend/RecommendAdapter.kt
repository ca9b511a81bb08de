/*
 * Lists RecommendItemUI entries as rows that show an icon and a title. It forwards a tap on a row
 * to the base adapter's onItemClick, together with the row's position and item.
 */
package ui.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.adapter.BaseListAdapter
import app.adapter.BaseViewHolder
import app.databinding.LinearTextBinding
import app.util.ViewUtils2

import com.dorvetor.freedownloadvideo.R

class RecommendAdapter : BaseListAdapter<RecommendItemUI, RecommendAdapter.RecommendViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_website_recommend, parent, false)
        // Binds the item's views by id and reports the first one that is missing
        var missingId = R.id.ivWebsite
        val ivWebsite = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivWebsite)
        if (ivWebsite != null) {
            // Throws ClassCastException if the layout root is not a LinearLayoutCompat. The root
            // also fills a second binding slot, which is used as rowLayout for clicks.
            val root = view as LinearLayoutCompat
            val tvTitleWebsite = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitleWebsite)
            if (tvTitleWebsite != null) {
                return RecommendViewHolder(LinearTextBinding(root, ivWebsite, root, tvTitleWebsite))
            }
            // missingId changes only after the title lookup fails, so the exception names
            // tvTitleWebsite. A missing ivWebsite keeps the initial id.
            missingId = R.id.tvTitleWebsite
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class RecommendViewHolder(
        val viewBinding: LinearTextBinding
    ) : BaseViewHolder<RecommendItemUI>(viewBinding.root) {
        /**
         * thumbnail is a drawable resource id and is set directly. The click listener captures
         * position at bind time and keeps that index until the row is bound again.
         */
        override fun bind(position: Int, data: RecommendItemUI) = viewBinding.run {
            iconView.setImageResource(data.thumbnail)
            textView.text = data.title

            ViewUtils2.setOnClick(rowLayout) {
                // onItemClick is nullable, so a tap does nothing until the owner sets it.
                onItemClick?.invoke(position, data)
            }
        }
    }
}
