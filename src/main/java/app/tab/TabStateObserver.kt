/*
 * LiveData observer whose type picks the screen it updates. TYPE_HISTORY rebuilds a
 * TabWebFragment's search suggestions, and any other value diffs a WebHistoryFragment's history
 * list and sets its empty-state views. The owner must be the fragment that matches the type, or
 * the cast throws ClassCastException on the first change.
 */
package app.tab

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import app.selection.SelectionMode
import app.databinding.MainFragmentBinding
import app.databinding.ResultScreenBinding
import app.util.setVisible
import app.webhistory.adapter.HistoryDiffCallback
import download.model.LinkItem as HistoryData
import app.webhistory.ui.WebHistoryFragment
import data.resource.ResourceData
import ui.base.BaseFragment
import webview.ui.SearchItem
import webview.ui.SearchResult

class TabStateObserver(
    private val owner: BaseFragment<*>,
    private val type: Int
) : Observer<Any> {

    companion object {
        const val TYPE_HISTORY = 0
    }

    override fun onChanged(t: Any) {
        when (type) {
            TYPE_HISTORY -> {
                val self = owner as TabWebFragment
                val data = t as ResourceData<SearchResult?>

                val suggestions = ArrayList<SearchItem>()

                // When a page is shown, its URL leads the list as a HEADER item; on home, or
                // before any load, there is no header.
                val url = self.webView.url
                if (url != null && !self.isHomeShown) {
                    suggestions.add(
                        SearchItem(url, SearchItem.ItemType.HEADER)
                    )
                }
                // A null resource or a null result adds nothing, so the list may hold only the
                // header or be empty.
                val addElements = data.data?.result ?: ArrayList()
                suggestions.addAll(addElements)

                self.suggestionAdapter.setData(suggestions)

                // The frame follows input focus, not list size, so an empty list still leaves the
                // frame open while typing.
                val isHasFocus =
                    (self.mViewBinding as MainFragmentBinding).searchInput.isFocused
                self.setSearchFrameVisible(isHasFocus)
            }

            else -> {
                val self = owner as WebHistoryFragment
                val data = t as ResourceData<List<HistoryData>?>

                val listOfDownloadRecent = data.data
                // Copies the data, so later changes to the source list do not reach the adapter's
                // items.
                val newList = ArrayList(listOfDownloadRecent ?: ArrayList())
                val adapter = self.adapter
                // The diff must run before items is cleared below, because the callback reads
                // adapter.items as the old list; clearing first would diff against an empty list.
                val diffCallback = HistoryDiffCallback(newList, adapter.items)
                val result = DiffUtil.calculateDiff(diffCallback)
                adapter.items.clear()
                adapter.items.addAll(newList)
                result.dispatchUpdatesTo(adapter)

                val isHasData = listOfDownloadRecent?.isNotEmpty() == true

                val selectIcon = (self.mViewBinding as ResultScreenBinding).iconFour
                // The select icon needs data and single selection mode; the empty text and icon
                // below show exactly when data is null or empty.
                selectIcon.setVisible(isHasData && adapter.selectionMode == SelectionMode.SINGLE)

                val emptyText = (self.mViewBinding as ResultScreenBinding).firstText
                emptyText.setVisible(!isHasData)

                val emptyIcon = (self.mViewBinding as ResultScreenBinding).iconThree
                emptyIcon.setVisible(!isHasData)
            }
        }
    }
}
