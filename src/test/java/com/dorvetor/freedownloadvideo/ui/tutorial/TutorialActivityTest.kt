/*
 * Walks the tutorial's four-page pager with the Next button. On each of the first three pages the
 * button reads "next" and a click advances one page. On the last page it reads "got it", and a
 * click finishes the activity.
 */
package com.dorvetor.freedownloadvideo.ui.tutorial

import android.os.Looper
import com.dorvetor.freedownloadvideo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tutorial: four steps, Next walks them, "Got it" on the last closes the screen. */
@RunWith(RobolectricTestRunner::class)
class TutorialActivityTest {
    @Test
    fun nextWalksTheStepsAndGotItCloses() {
        val activity = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        val binding = activity.mViewBinding
        assertEquals(4, binding.viewPager.adapter!!.itemCount)
        repeat(3) {
            assertEquals(activity.getString(R.string.button_next), binding.ivNext.text)
            binding.ivNext.performClick()
            // Idling lets the page change and the label update run before the next loop's check.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(3, binding.viewPager.currentItem)
        assertEquals(activity.getString(R.string.got_it), binding.ivNext.text)
        binding.ivNext.performClick()
        assertTrue(activity.isFinishing)
    }
}
