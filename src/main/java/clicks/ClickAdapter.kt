package clicks

import android.view.View
import app.syvario.fragment.PrivateLibraryFragment

/** The private library's select-all button: selects every row, or clears them all when all are selected. */
class ClickAdapter(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val adapter = (target as PrivateLibraryFragment).mediaAdapter
        val media = adapter.items.filter { it?.adsItem == false }
        val select = media.any { it?.isMultiSelected == false }
        media.forEach { it?.isMultiSelected = select }
        adapter.notifyDataSetChanged()
        adapter.notifySelectionChanged()
    }
}
