/*
 * Provides the player's top bar. The constructor inflates R.layout.actionbar_player into this
 * layout, binds it as ItemRowBinding and sends clicks on the back, more and list buttons to the
 * current ActionBarCallback. Each listener reads actionBarCallBack when the click happens, so the
 * callback can be set after construction. While it is null, clicks do nothing.
 */
package com.dorvetor.freedownloadvideo.ui.detailmedia.audio_video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import com.dorvetor.freedownloadvideo.R
import app.databinding.ItemRowBinding

class ActionBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayoutCompat(context, attrs) {

    val binding: ItemRowBinding
    var actionBarCallBack: ActionBarCallback? = null

    init {
        // attachToRoot is false, so inflate returns the layout's own root, which is added by hand
        // and then bound. With true, inflate would return this view, and bind would receive the
        // wrong view.
        val view = LayoutInflater.from(context).inflate(R.layout.actionbar_player, this, false)
        addView(view)
        binding = ItemRowBinding.bind(view)
        binding.ivBack.setOnClickListener { actionBarCallBack?.onBackClick() }
        binding.ivMore.setOnClickListener { actionBarCallBack?.onMoreClick(it) }
        binding.ivListVideo.setOnClickListener { actionBarCallBack?.onListVideoClick(it) }
    }

    /**
     * Only the inner container changes direction. The outer LinearLayoutCompat keeps its own.
     */
    fun setRightToLeft(rightToLeft: Boolean) {
        if (rightToLeft) {
            ViewCompat.setLayoutDirection(binding.container, ViewCompat.LAYOUT_DIRECTION_RTL)
        } else {
            // false restores the locale's own direction rather than forcing left-to-right.
            ViewCompat.setLayoutDirection(binding.container, ViewCompat.LAYOUT_DIRECTION_LOCALE)
        }
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    interface ActionBarCallback {
        fun onListVideoClick(view: View)
        fun onMoreClick(view: View)
        fun onBackClick()
    }

    companion object {
        const val ZERO = 0
    }
}
