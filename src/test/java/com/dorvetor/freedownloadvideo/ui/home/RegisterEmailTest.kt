/*
 * Checks that creating a HomeViewModel sends a recovery e-mail that is not yet registered,
 * together with the stored PIN, to the server, and then marks it registered. The test points the
 * server URL preference at a LocalServer that answers "/pin/save" with "ok". It stores an e-mail,
 * a PIN and a false flag, then checks what the server received and waits for the flag to turn
 * true.
 */
package com.dorvetor.freedownloadvideo.ui.home

import app.tab.WAIT_LIMIT_MS
import app.extractor.LocalServer
import app.feedback.APIService
import app.settings.AppSettings
import app.settings.LanguagePreferences
import app.settings.PinPassword
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** The home screen's view model registers a recovery e-mail the server has not yet taken. */
@RunWith(RobolectricTestRunner::class)
class RegisterEmailTest {
    @Test
    fun anUnregisteredEmailIsPostedWithThePinAndRecorded() = LocalServer().page("/pin/save", "ok").use { server ->
        val preferences = LanguagePreferences.getInstance()
        preferences.put("${server.base}/", APIService.KEY_SERVER_URL)
        preferences.put("me@example.org", "key_email")
        preferences.put(PinPassword(listOf(1, 2, 3, 4)), "key_private_password")
        preferences.put(false, "KEY_IS_REGISTER_EMAIL")
        HomeViewModel()
        // The e-mail is URL-encoded, so "@" becomes "%40", and the PIN digits 1, 2, 3, 4 are
        // joined as "1234". poll waits up to 10 s and gives null if nothing was posted, which
        // fails the assert.
        assertEquals("/pin/save?user_id=${AppSettings.userId()}&email=me%40example.org&pin=1234", server.posted.poll(10, TimeUnit.SECONDS))
        val end = System.currentTimeMillis() + WAIT_LIMIT_MS
        // The flag is written after the post, so it is polled every 10 ms until WAIT_LIMIT_MS
        // passes; a timeout is reported by the assert below.
        while (!preferences.get(false, Boolean::class.java, "KEY_IS_REGISTER_EMAIL") && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(true, preferences.get(false, Boolean::class.java, "KEY_IS_REGISTER_EMAIL"))
    }
}
