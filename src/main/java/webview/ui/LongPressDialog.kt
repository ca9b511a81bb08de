/*
 * Dialog for a long-pressed link in the web view: it inflates its layout, binds six text views by
 * hand and routes each action row to a LongPressListener. Callers set listener, lastLink and
 * optionally selectedLink before showing it. Every click closes the dialog first and then reports
 * the link; with no listener set, a click only dismisses.
 */
package webview.ui

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import app.databinding.TextRowBinding
import com.dorvetor.freedownloadvideo.R
import android.view.LayoutInflater

@Suppress("unused")
class LongPressDialog(context: Context) : AlertDialog(context) {
    /**
     * Each callback receives the link the chosen action applies to.
     */
    interface LongPressListener {
        fun onOpenNewTab(link: String)
        fun onOpenBackgroundTab(link: String)
        fun onSaveImage(link: String)
        fun onShare(link: String)
        fun onCopyLink(link: String)
    }

    val binding: TextRowBinding
    var listener: LongPressListener? = null
    /**
     * Used only by the save-image action; when null, that action falls back to lastLink.
     */
    var selectedLink: String? = null
    /**
     * The link passed to every other action; it stays empty until the caller sets it.
     */
    var lastLink: String = ""

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_long_press_webview, null, false)

        // Thrown when the inflated layout lacks one of the required views
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Each required view is looked up by id, and a missing one aborts construction with a
        // NullPointerException naming the resource.
        val tvCopyLink = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvCopyLink)
            ?: throw missingView(R.id.tvCopyLink)
        val tvOpenNewTab = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvOpenNewTab)
            ?: throw missingView(R.id.tvOpenNewTab)
        val tvOpenNewTabInBackground = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvOpenNewTabInBackground)
            ?: throw missingView(R.id.tvOpenNewTabInBackground)

        val tvSaveImage = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvSaveImage)
            ?: throw missingView(R.id.tvSaveImage)
        val tvShare = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvShare)
            ?: throw missingView(R.id.tvShare)
        val tvTitleDialog = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvTitleDialog)
            ?: throw missingView(R.id.tvTitleDialog)

        // The cast requires the layout's root to be a LinearLayoutCompat, or construction fails
        // here.
        binding = TextRowBinding(
            rootView as LinearLayoutCompat,
            tvCopyLink,
            tvOpenNewTab,
            tvOpenNewTabInBackground,
            tvSaveImage,
            tvShare,
            tvTitleDialog
        )

        // Content is attached in the constructor, before any show call.
        setView(rootView)
        setCancelable(true)

        // dismiss runs before the callback, and the link is read from the field at click time, not
        // at construction.
        tvOpenNewTab.setOnClickListener {
            dismiss()
            listener?.onOpenNewTab(lastLink)
        }

        tvOpenNewTabInBackground.setOnClickListener {
            dismiss()
            listener?.onOpenBackgroundTab(lastLink)
        }

        tvSaveImage.setOnClickListener {
            dismiss()
            // Saves the selected image link when there is one, otherwise the page link.
            listener?.onSaveImage(selectedLink ?: lastLink)
        }

        tvShare.setOnClickListener {
            dismiss()
            listener?.onShare(lastLink)
        }

        tvCopyLink.setOnClickListener {
            dismiss()
            listener?.onCopyLink(lastLink)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
