/*
 * Holds the views of the bookmarks screen: back, title, select-all, delete and option controls,
 * the bookmark list and an ad frame. inflate builds the layout and finds each view by id when the
 * binding is constructed.
 */
package com.dorvetor.freedownloadvideo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorvetor.freedownloadvideo.R

/** The views of layout frag_bookmark, by their ids. */
class FragBookmarkBinding(private val rootView: View) : ViewBinding {
    /**
     * The toolbar controls come first here, then the list and the ad frame, all resolved once in
     * the property initialisers.
     */
    val ivBack: AppCompatImageView = rootView.findViewById(R.id.ivBack)
    val tvTitle: TextView = rootView.findViewById(R.id.tvTitle)
    val ivSelectedAll: AppCompatImageView = rootView.findViewById(R.id.ivSelectedAll)
    val ivDelete: AppCompatImageView = rootView.findViewById(R.id.ivDelete)
    val ivOption: AppCompatImageView = rootView.findViewById(R.id.ivOption)
    val rcvBookmark: RecyclerView = rootView.findViewById(R.id.rcvBookmark)
    val frameAds: FrameLayout = rootView.findViewById(R.id.frameAds)

    override fun getRoot() = rootView

    companion object {
        /**
         * Attach is always off in the inflate call. The view is added to parent by hand only when
         * attachToParent is true and parent is not null, so the binding's root is always the
         * screen layout, never parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragBookmarkBinding(inflater.inflate(R.layout.frag_bookmark, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
