/*
 * Wraps the more-options popup: a CardView root holding one list of items.
 */
package com.dorvetor.freedownloadvideo.databinding

import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorvetor.freedownloadvideo.R

/** The views of layout popup_more_webview, by their ids. */
class PopupMoreWebviewBinding(private val rootView: CardView) : ViewBinding {
    val rcvItem: RecyclerView = rootView.findViewById(R.id.rcvItem)

    override fun getRoot() = rootView

    companion object {
        /**
         * bind inflates nothing, and it throws if the view is not a CardView.
         */
        @JvmStatic
        fun bind(view: View) = PopupMoreWebviewBinding(view as CardView)
    }
}
