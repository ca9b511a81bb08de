/*
 * Holds the views of one tab entry: the site icon, the page title and the close button. inflate
 * builds the layout and casts its root to LinearLayoutCompat before the views are found by id.
 */
package com.dorvetor.freedownloadvideo.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.dorvetor.freedownloadvideo.R

/** The views of layout adapter_tab_item, by their ids. */
class AdapterTabItemBinding(private val rootView: LinearLayoutCompat) : ViewBinding {
    /**
     * All three lookups happen once, in the property initialisers.
     */
    val ivIconApp: AppCompatImageView = rootView.findViewById(R.id.ivIconApp)
    val tvTitleWeb: TextView = rootView.findViewById(R.id.tvTitleWeb)
    val ivCloseTab: AppCompatImageView = rootView.findViewById(R.id.ivCloseTab)

    override fun getRoot() = rootView

    companion object {
        /**
         * When attachToParent is true, LayoutInflater returns parent rather than the item, so the
         * cast needs parent to be a LinearLayoutCompat.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AdapterTabItemBinding(inflater.inflate(R.layout.adapter_tab_item, parent, attachToParent) as LinearLayoutCompat)
    }
}
