/*
 * Binds tutorial steps to pages: each StepItem carries a step label, a title and a drawable, and
 * one view holder type serves every position. The holder decides by position, not by item content,
 * whether a step shows the header with the small image or only the large image, so list order
 * fixes how the final page looks.
 */
package com.dorvetor.freedownloadvideo.ui.tutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.dorvetor.freedownloadvideo.databinding.AdapterHowToDownloadBinding
import app.adapter.BaseListAdapter
import app.adapter.BaseViewHolder
import util.setVisible

class HowToDownloadAdapter : BaseListAdapter<HowToDownloadAdapter.StepItem, BaseViewHolder<HowToDownloadAdapter.StepItem>>() {

    data class StepItem(
        val stepText: String,
        val stepTitle: String,
        @DrawableRes val imageRes: Int,
    )

    /**
     * viewType is ignored; every position gets a StepViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = AdapterHowToDownloadBinding.inflate(
            layoutInflater, parent, false
        )
        return StepViewHolder(binding)
    }

    /**
     * Declared inner so bind can read the outer adapter's items to find the last index.
     */
    inner class StepViewHolder(val viewBinding: AdapterHowToDownloadBinding) :
        BaseViewHolder<StepItem>(viewBinding.root) {

        override fun bind(position: Int, item: StepItem) {
            // The last step shows only the large image without the step header
            val isLast = position == items.lastIndex
            viewBinding.lnStep.setVisible(!isLast)
            viewBinding.ivImageTutorial.setVisible(!isLast)
            viewBinding.ivImageTutorial2.setVisible(isLast)
            // With a single item, index 0 is also lastIndex, so that item gets the large image;
            // the hidden image view keeps whatever a recycled holder last set on it.
            val resId = item.imageRes
            if (isLast) {
                viewBinding.ivImageTutorial2.setImageResource(resId)
            } else {
                viewBinding.ivImageTutorial.setImageResource(resId)
            }
            viewBinding.tvStep.text = item.stepText
            viewBinding.tvTitle.text = item.stepTitle
        }
    }
}
