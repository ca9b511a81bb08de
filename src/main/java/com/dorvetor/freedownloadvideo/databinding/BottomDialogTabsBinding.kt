/*
 * Holds the views of the tabs bottom sheet: the tab list, the back control, the page back, forward
 * and home controls, the add-tab button and the clear-all text. bind only wraps a view that is
 * already inflated and finds each control by id under it.
 */
package com.dorvetor.freedownloadvideo.databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorvetor.freedownloadvideo.R

/** The views of layout bottom_dialog_tabs, by their ids. */
class BottomDialogTabsBinding(private val rootView: View) : ViewBinding {
    /**
     * The lookups run when bind constructs the binding, so the view must already contain the whole
     * bottom_dialog_tabs layout.
     */
    val rcvTab: RecyclerView = rootView.findViewById(R.id.rcvTab)
    val ivBack: AppCompatImageView = rootView.findViewById(R.id.ivBack)
    val ivBackWebView: AppCompatImageView = rootView.findViewById(R.id.ivBackWebView)
    val ivForwardWebView: AppCompatImageView = rootView.findViewById(R.id.ivForwardWebView)
    val ivHomeWebView: AppCompatImageView = rootView.findViewById(R.id.ivHomeWebView)
    val ivAddNewTab: AppCompatImageView = rootView.findViewById(R.id.ivAddNewTab)
    val tvClearAll: TextView = rootView.findViewById(R.id.tvClearAll)

    override fun getRoot() = rootView

    companion object {
        /**
         * bind inflates nothing. It makes a new binding on each call, and every call repeats the
         * seven lookups.
         */
        @JvmStatic
        fun bind(view: View) = BottomDialogTabsBinding(view)
    }
}
