/*
 * Holds the rows of a bookmark's options popup: open in a new tab, open in a background tab, copy
 * link, share, move up, move down and delete. inflate expects a CardView root and finds each row
 * by id.
 */
package com.dorvetor.freedownloadvideo.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.dorvetor.freedownloadvideo.R

/** The rows of layout popup_bookmark_option, by their ids. */
class PopupBookmarkOptionBinding(private val rootView: CardView) : ViewBinding {
    /**
     * Each field is a whole row container, so a click anywhere on the row can trigger its option.
     */
    val lnOpenNewTab: LinearLayoutCompat = rootView.findViewById(R.id.lnOpenNewTab)
    val lnOpenBackgroundTab: LinearLayoutCompat = rootView.findViewById(R.id.lnOpenBackgroundTab)
    val lnCopyLink: LinearLayoutCompat = rootView.findViewById(R.id.lnCopyLink)
    val lnShare: LinearLayoutCompat = rootView.findViewById(R.id.lnShare)
    val lnMoveUp: LinearLayoutCompat = rootView.findViewById(R.id.lnMoveUp)
    val lnMoveDown: LinearLayoutCompat = rootView.findViewById(R.id.lnMoveDown)
    val lnDelete: LinearLayoutCompat = rootView.findViewById(R.id.lnDelete)

    override fun getRoot() = rootView

    companion object {
        /**
         * When attachToParent is true, LayoutInflater returns parent, so parent would then have to
         * be a CardView for this cast to pass.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            PopupBookmarkOptionBinding(inflater.inflate(R.layout.popup_bookmark_option, parent, attachToParent) as CardView)
    }
}
