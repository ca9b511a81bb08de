/*
 * Holds the views of one bookmark row: the selection checkbox, the site icon, the title, the host
 * and the more-options button. The views are found by id when the binding is built around an
 * inflated row.
 */
package com.dorvetor.freedownloadvideo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.dorvetor.freedownloadvideo.R

/** The views of layout adapter_bookmark_item, by their ids. */
class AdapterBookmarkItemBinding(private val rootView: View) : ViewBinding {
    /**
     * All five lookups run in the property initialisers, so they happen once, when the binding is
     * constructed.
     */
    val cbSelected: AppCompatCheckBox = rootView.findViewById(R.id.cbSelected)
    val ivIconWeb: AppCompatImageView = rootView.findViewById(R.id.ivIconWeb)
    val tvWebTitle: TextView = rootView.findViewById(R.id.tvWebTitle)
    val tvHost: TextView = rootView.findViewById(R.id.tvHost)
    val ivMoreOption: AppCompatImageView = rootView.findViewById(R.id.ivMoreOption)

    override fun getRoot() = rootView

    companion object {
        /**
         * inflate always calls LayoutInflater with attach off and only adds the view to parent
         * afterwards, so the binding's root is the row itself, never parent. When parent is null,
         * no layout params are resolved and nothing is attached, even if attachToParent is true.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AdapterBookmarkItemBinding(inflater.inflate(R.layout.adapter_bookmark_item, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
