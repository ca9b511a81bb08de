/*
 * Builds a focusable popup window holding a vertical list of browser menu rows. The constructor
 * inflates the layout, wires the adapter and fills it with rows built as if the page were not
 * bookmarked. setCurrentLink later looks the link up in the database on an IO coroutine, then
 * rebuilds the rows on the main thread. A row click goes to the outer listener and then closes the
 * popup.
 */
package app.popupmenu

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.CoroutineLauncher
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.databinding.PopupMoreWebviewBinding
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PopupMoreSettingWebView(context: Context) {

    val popupWindow = PopupWindow()
    val adapter = PopupMenuAdapter()

    var listener: PopupMenuListener? = null

    init {
        LayoutInflater.from(context).let { inflater ->
            inflater.inflate(R.layout.popup_more_webview, null, false).let { view ->
                val binding = PopupMoreWebviewBinding.bind(view)

                popupWindow.contentView = binding.root
                popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // A focusable popup takes input focus while shown, so the back key dismisses it.
                popupWindow.isFocusable = true
                // A fully transparent background, so only the inflated layout is visible.
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00ffffff")))

                binding.rcvItem.layoutManager =
                    LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                binding.rcvItem.adapter = adapter

                // The outer listener is read at click time, so one assigned after construction
                // still receives clicks; the popup is dismissed after forwarding.
                adapter.listener = object : PopupMenuListener {
                    override fun onItemClick(item: MenuItemData) {
                        listener?.onItemClick(item)
                        popupWindow.dismiss()
                    }
                }

                // Both flags start false until setCurrentLink supplies real values.
                adapter.setData(BrowserMenu.buildItems(false, false))
            }
        }
    }

    /** The menu holds no back or forward rows, so the navigation state changes nothing in it. */
    fun updateNavigation(canForward: Boolean, canBack: Boolean) {}

    fun setCurrentLink(link: String, hasBookmark: Boolean) {
        // Each call starts its own scope, tied to no lifecycle. Calls made close together may
        // finish in any order, and the last one to finish decides the rows.
        CoroutineScope(Dispatchers.IO).launch {
            val bookmark = AppDatabase.getInstance().getVideoDao().getBookmarkByLink(link)
            // Only whether a bookmark row exists matters here, not its contents.
            val isBookmarked = bookmark != null

            // setData calls notifyDataSetChanged, which must run on the main thread.
            CoroutineLauncher.runOnMain {
                adapter.setData(BrowserMenu.buildItems(isBookmarked, hasBookmark))
            }
        }
    }
}
