/*
 * The adapter shows tutorial pages as images, one item per page, where each item is a drawable
 * resource id.
 */
package app.tutorial.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import app.adapter.BaseViewHolder
import app.databinding.ImageLayoutBinding
import com.dorvetor.freedownloadvideo.R

class TutorialAdapter : BaseListAdapter<Any, TutorialAdapter.TutorialViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_tutorial, parent, false)
            ?: throw NullPointerException("rootView")
        // The layout's root is the image itself
        val imageView = view as AppCompatImageView
        // The layout root is itself the image view, so the same view serves as both the binding's
        // root and its imageView.
        val binding = ImageLayoutBinding(imageView, imageView)
        return TutorialViewHolder(binding)
    }

    class TutorialViewHolder(val binding: ImageLayoutBinding) : BaseViewHolder<Any>(binding.root) {
        override fun bind(position: Int, item: Any) {
            // The item must be an Int drawable id; any other type throws ClassCastException here.
            binding.imageView.setImageResource(item as Int)
        }
    }
}
