/*
 * Checks the add-shortcut dialog under Robolectric: Done stays disabled while the fields hold no
 * usable URL, Done passes the name and URL to the confirm callback, and a tap on the title row
 * fires nothing. Both callbacks append to one list, so the last assertion checks which callbacks
 * ran and in what order.
 */
package app.tab

import android.view.ContextThemeWrapper
import android.widget.TextView
import com.dorvetor.freedownloadvideo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The add-shortcut dialog: Done hands on the name and URL, Cancel only cancels. */
@RunWith(RobolectricTestRunner::class)
class AddFavoriteDialogTest {
    @Test
    fun doneConfirmsAndCancelCancels() {
        val dialog = AddFavoriteDialog("", "", ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App))
        val events = ArrayList<String>()
        dialog.onConfirmCallback = { name, url -> events.add("$name $url") }
        dialog.onCancelCallback = { events.add("cancel") }
        dialog.show()
        dialog.binding.secondInput.setText("not a url")
        // At this point the name is still the empty one passed to the constructor and the URL text
        // is not a URL, so Done must refuse to fire.
        assertFalse(dialog.findViewById<TextView>(R.id.tvDone)!!.isEnabled)
        dialog.binding.firstInput.setText("News")
        dialog.binding.secondInput.setText("http://127.0.0.1/news")
        dialog.findViewById<TextView>(R.id.tvDone)!!.performClick()
        // The title row must add no event: the expected list has exactly two entries, so any
        // callback fired here fails the assertion.
        dialog.findViewById<TextView>(R.id.tvName)!!.performClick()
        dialog.findViewById<TextView>(R.id.tvCancel)!!.performClick()
        // Confirm formats its entry as name, a space, then URL, and it must come before the single
        // cancel entry.
        assertEquals(listOf("News http://127.0.0.1/news", "cancel"), events)
    }
}
