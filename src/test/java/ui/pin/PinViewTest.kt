/*
 * Builds a PinView under the app theme, hooks onEnterDone and onBack, and presses pad buttons by
 * view id. It checks the digits passed on, the selected state of the four dots, reset, and the
 * back button.
 */
package ui.pin

import android.view.ContextThemeWrapper
import android.view.View
import com.dorvetor.freedownloadvideo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The PIN pad: four digits reach onEnterDone, backspace and reset take digits back, back reaches onBack. */
@RunWith(RobolectricTestRunner::class)
class PinViewTest {
    @Test
    fun digitsBackspaceResetAndBack() {
        val pin = PinView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App))
        var entered: List<Int>? = null
        var back = false
        pin.onEnterDone = { entered = it }
        pin.onBack = { back = true }
        fun press(vararg ids: Int) = ids.forEach { pin.findViewById<View>(it).performClick() }

        // Entering 1 and 2, then backspace, leaves 1; after 3 and 4 there are three digits, so
        // onEnterDone has not fired and the fourth dot is not selected.
        press(R.id.tvNumber1, R.id.tvNumber2, R.id.ivBackspace, R.id.tvNumber3, R.id.tvNumber4)
        assertNull(entered)
        assertFalse(pin.findViewById<View>(R.id.ivPassWord4).isSelected)
        // The fifth press is the fourth digit, which completes [1, 3, 4, 5], fires onEnterDone and
        // selects the fourth dot.
        press(R.id.tvNumber5)
        assertEquals(listOf(1, 3, 4, 5), entered)
        assertTrue(pin.findViewById<View>(R.id.ivPassWord4).isSelected)

        press(R.id.ivReset)
        assertFalse(pin.findViewById<View>(R.id.ivPassWord1).isSelected)
        press(R.id.ivBack)
        assertTrue(back)
    }
}
