/*
 * Opens ImageDetailActivity with an intent carrying a MediaLibraryItem and checks the PIN pad
 * shown for private images and deletion through the options menu. The delete tests also check the
 * EventRecord a delete posts. The test object subscribes itself to EventBus only around the delete
 * steps, and onRecord collects each record in posted.
 */
package com.dorvetor.freedownloadvideo.ui.detailmedia

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import app.events.EventRecord
import app.media.MediaLibraryItem
import app.media.MediaType2
import app.settings.LanguagePreferences
import app.settings.PinPassword
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.detailmedia.image.ImageDetailActivity
import com.dorvetor.freedownloadvideo.ui.detailmedia.image.ImageDetailFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The image viewer as MediaShareHelper.openMedia starts it for a library image. */
@RunWith(RobolectricTestRunner::class)
class ImageDetailFragmentTest {
    private val posted = ArrayList<EventRecord>()

    /**
     * EventBus's default thread mode delivers on the posting thread, so posted is already filled
     * when the click returns.
     */
    @Subscribe
    fun onRecord(event: EventRecord) {
        posted.add(event)
    }

    /**
     * setup runs the activity through to resumed. single fails unless exactly one
     * ImageDetailFragment is attached. The mediaId of 7 is what the delete test expects as the
     * record's timestamp.
     */
    private fun open(path: String, isPrivate: Boolean): Pair<ImageDetailActivity, ImageDetailFragment> {
        val context = RuntimeEnvironment.getApplication()
        val item = MediaLibraryItem(
            thumbnail = "", path = path, duration = 0L, createdAt = 0L, fileSize = 16L,
            fileName = "photo.jpg", fileExtension = ".jpg", mediaType = MediaType2.IMAGE, isNew = false,
            isPrivate = isPrivate, link = "", mediaId = 7L, linkPage = ""
        )
        val intent = Intent(context, ImageDetailActivity::class.java).putExtra("extra_media_info", item)
        val activity = Robolectric.buildActivity(ImageDetailActivity::class.java, intent).setup().get()
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<ImageDetailFragment>().single()
    }

    @Test
    fun aPrivateImageAsksThePinFirstAndDismissingFinishes() {
        val (activity, fragment) = open("/sdcard/private.jpg", isPrivate = true)
        assertEquals(View.VISIBLE, fragment.mViewBinding.framePIN.visibility)
        // The pad's dismiss callback is invoked directly, with no key pressed.
        fragment.mViewBinding.framePIN.onDismiss!!.invoke()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theRightPinUncoversThePrivateImageAndAWrongOneDoesNot() {
        // Stores the PIN 1, 2, 3, 4 before the activity opens.
        LanguagePreferences.getInstance().put(PinPassword(listOf(1, 2, 3, 4)), "key_private_password")
        val (_, fragment) = open("/sdcard/private.jpg", isPrivate = true)
        val pad = fragment.mViewBinding.framePIN
        fun type(vararg digits: Int) = digits.forEach { pad.findViewById<View>(it).performClick() }
        // The wrong code leaves the pad visible.
        type(R.id.tvNumber9, R.id.tvNumber9, R.id.tvNumber9, R.id.tvNumber9)
        assertEquals(View.VISIBLE, pad.visibility)
        type(R.id.tvNumber1, R.id.tvNumber2, R.id.tvNumber3, R.id.tvNumber4)
        assertEquals(View.GONE, pad.visibility)
        assertEquals(View.VISIBLE, fragment.mViewBinding.ivPhoto.visibility)
    }

    @Test
    fun deleteFromTheMenuRemovesTheFileFinishesAndPostsTheRecord() {
        val context = RuntimeEnvironment.getApplication()
        // A real 16-byte file, so the delete can succeed.
        val file = File(context.filesDir, "photo.jpg").apply { writeBytes(ByteArray(16)) }
        val (activity, fragment) = open(file.path, isPrivate = false)
        assertEquals(View.GONE, fragment.mViewBinding.framePIN.visibility)
        assertEquals("photo.jpg", fragment.mViewBinding.tvTitle.text.toString())

        EventBus.getDefault().register(this)
        fragment.mViewBinding.ivOption.performClick()
        var menu: View = shadowOf(context).latestPopupWindow.contentView
        // The popup's content view wraps its ListView, so the loop walks down first children until
        // it reaches it.
        while (menu !is ListView) menu = (menu as ViewGroup).getChildAt(0)
        // Finds the position of the delete item among the popup's entries.
        val delete = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == R.id.itemDelete }
        menu.performItemClick(null, delete, 0)
        EventBus.getDefault().unregister(this)

        assertFalse(file.exists())
        assertTrue(activity.isFinishing)
        assertEquals(7L, posted.single().timestamp)
        assertEquals(EventRecord.EventType.DELETE, posted.single().event)
    }

    @Test
    fun aFileThatCannotBeDeletedStaysAndNothingIsPosted() {
        // A directory that still holds a file, which File.delete cannot remove.
        val folder = File(RuntimeEnvironment.getApplication().filesDir, "kept").apply { mkdirs(); File(this, "inside").writeText("x") }
        val (activity, fragment) = open(folder.path, isPrivate = false)
        EventBus.getDefault().register(this)
        // Calls the option handler directly instead of going through the popup.
        fragment.onOptionSelected(R.id.itemDelete)
        EventBus.getDefault().unregister(this)
        assertTrue(folder.exists())
        assertFalse(activity.isFinishing)
        assertTrue(posted.isEmpty())
    }
}
