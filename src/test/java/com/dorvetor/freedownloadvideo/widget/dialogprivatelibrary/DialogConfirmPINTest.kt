/*
 * Checks the PIN pad against a stored PIN of 1, 2, 3, 4 with three tries allowed. A wrong entry
 * calls onError, the third miss hides the Forgot PIN link, and the right entry passes its digits
 * to onEnterDone. Entries are made by clicking the digit buttons, found through the digits table.
 */
package com.dorvetor.freedownloadvideo.widget.dialogprivatelibrary

import android.view.View
import app.settings.AppSettings
import app.settings.LanguagePreferences
import app.settings.PinPassword
import com.dorvetor.freedownloadvideo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The PIN pad that guards the private library and private images, against the stored PIN. */
@RunWith(RobolectricTestRunner::class)
class DialogConfirmPINTest {
    /**
     * Indexed by digit, so digits[d] is the button for d; the ten ids must stay in order from 0 to
     * 9.
     */
    private val digits = intArrayOf(R.id.tvNumber0, R.id.tvNumber1, R.id.tvNumber2, R.id.tvNumber3, R.id.tvNumber4,
        R.id.tvNumber5, R.id.tvNumber6, R.id.tvNumber7, R.id.tvNumber8, R.id.tvNumber9)

    @Test
    fun rightPinOpensWrongPinIsRefusedAndThreeMissesHideForgot() {
        LanguagePreferences.getInstance().put(PinPassword(listOf(1, 2, 3, 4)), "key_private_password")
        val pad = DialogConfirmPIN(RuntimeEnvironment.getApplication())
        // The pad compares against the PIN read back from settings, the same 1, 2, 3, 4 stored
        // above.
        pad.setCurrentPIN(AppSettings.getPinSettings().pin)
        pad.setTryPin(3)
        var errors = 0
        var opened: List<Int>? = null
        // Clearing after each error starts the next four taps on an empty entry; without it, later
        // digits would add to the failed entry.
        pad.onError = { errors++; pad.clearEntered() }
        pad.onEnterDone = { opened = it }
        fun type(vararg pin: Int) = pin.forEach { pad.findViewById<View>(digits[it]).performClick() }

        type(1, 2, 3, 5)
        assertEquals(1, errors)
        assertEquals(View.VISIBLE, pad.findViewById<View>(R.id.tvForgotPIN).visibility)
        type(0, 0, 0, 0)
        type(9, 9, 9, 9)
        // The link still shows after one miss; after the third miss (9, 9, 9, 9) it is gone.
        assertEquals(View.GONE, pad.findViewById<View>(R.id.tvForgotPIN).visibility)
        type(1, 2, 3, 4)
        assertEquals(listOf(1, 2, 3, 4), opened)
    }
}
