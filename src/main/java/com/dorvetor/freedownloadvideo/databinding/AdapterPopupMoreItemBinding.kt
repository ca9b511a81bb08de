/*
 * Holds the views of one entry in the more-options popup: an icon, a title and a checkbox. inflate
 * expects the layout's root to be a LinearLayoutCompat and finds the three views under it.
 */
package com.dorvetor.freedownloadvideo.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.dorvetor.freedownloadvideo.R

/** The views of layout adapter_popup_more_item, by their ids. */
class AdapterPopupMoreItemBinding(private val rootView: LinearLayoutCompat) : ViewBinding {
    /**
     * The views are looked up when the binding is constructed, under the root it was given.
     */
    val ivIcon: AppCompatImageView = rootView.findViewById(R.id.ivIcon)
    val tvTitle: TextView = rootView.findViewById(R.id.tvTitle)
    val checkbox: AppCompatCheckBox = rootView.findViewById(R.id.checkbox)

    override fun getRoot() = rootView

    companion object {
        /**
         * The view returned by LayoutInflater is cast to LinearLayoutCompat. When attachToParent
         * is true, that view is parent, so parent must then be a LinearLayoutCompat, or the cast
         * throws.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AdapterPopupMoreItemBinding(inflater.inflate(R.layout.adapter_popup_more_item, parent, attachToParent) as LinearLayoutCompat)
    }
}
