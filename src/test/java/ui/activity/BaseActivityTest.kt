/*
 * Checks what screens built on BaseActivity get. The language stored under settings.lang.code.key
 * is set as both the JVM default locale and the activity's configuration locale.
 * startActivityForResultWithCallback sends each result to the right callback. The @After step
 * resets the default locale to US because the first test changes a process-wide setting.
 */
package ui.activity

import android.app.Activity
import android.content.Intent
import app.settings.LanguagePreferences
import com.dorvetor.freedownloadvideo.ui.base.PolicyActivity
import com.dorvetor.freedownloadvideo.ui.tutorial.TutorialActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** What every screen gets from BaseActivity: the saved language, and results handed to callbacks. */
@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    @After
    fun restoreLocale() = Locale.setDefault(Locale.US)

    @Test
    fun savedLanguageIsAppliedToTheScreen() {
        LanguagePreferences.getInstance().put("fr", "settings.lang.code.key")
        val activity = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        assertEquals("fr", Locale.getDefault().language)
        assertEquals("fr", activity.resources.configuration.locale.language)
    }

    @Test
    fun eachResultReachesItsCallbackOnce() {
        val activity = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        val policy = Intent(activity, PolicyActivity::class.java)
        val tutorial = Intent(activity, TutorialActivity::class.java)
        // Both callbacks receive the request code, not the result code, which is why the output
        // reads "ok 13" and "fail 14".
        activity.startActivityForResultWithCallback(policy, 13, { code, data -> calls += "ok $code ${data?.getStringExtra("k")}" }, { calls += "fail $it" })
        activity.startActivityForResultWithCallback(tutorial, 14, { _, _ -> calls += "ok 14" }, { calls += "fail $it" })
        val shadow = shadowOf(activity)
        // receiveResult finds the request code recorded for each intent, so the OK result goes to
        // 13's success callback, and the cancel goes to 14's failure callback.
        shadow.receiveResult(policy, Activity.RESULT_OK, Intent().putExtra("k", "v"))
        shadow.receiveResult(tutorial, Activity.RESULT_CANCELED, null)
        assertEquals(listOf("ok 13 v", "fail 14"), calls)
    }
}
