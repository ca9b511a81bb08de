/*
 * Binds one LinkEntry into a TabAdapter by hand and checks that a click on the row reaches
 * onItemClick2 while a click on its ivClose view reaches onItemLongClick. Both callbacks write to
 * one list, so the assertion also shows that neither fires for the other's tap.
 */
package app.tabs

import android.widget.FrameLayout
import app.feed.LinkEntry
import com.dorvetor.freedownloadvideo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** In the tabs sheet a tap on a tab selects it and a tap on its X closes it. */
@RunWith(RobolectricTestRunner::class)
class TabAdapterTest {
    @Test
    fun rowSelectsAndCloseIconCloses() {
        val adapter = TabAdapter()
        val tab = LinkEntry(1L, "http://127.0.0.1/a", false, "A", 1L)
        adapter.setData(listOf(tab))
        val events = ArrayList<String>()
        adapter.onItemClick2 = { events.add("select " + it.title) }
        adapter.onItemLongClick = { _, it -> events.add("close " + it.title) }
        // The holder is created and bound directly with a bare FrameLayout parent, so no
        // RecyclerView or layout pass is needed.
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        holder.itemView.performClick()
        holder.itemView.findViewById<android.view.View>(R.id.ivClose).performClick()
        assertEquals(listOf("select A", "close A"), events)
    }
}
