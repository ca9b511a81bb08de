/*
 * Exercises the downloads page's LibraryFragment inside a bare BaseActivity host. Files placed by
 * LibraryTestFiles appear as rows, and taps, long presses and each row's ⋮ menu open screens or
 * dialogs or change files on disk. Loading runs as library tasks, so rows waits on
 * LibraryTestFiles.awaitTasks and polls the adapter until the expected number of non-ad items is
 * present. It then lays out the RecyclerView so row views exist. For one test the class registers
 * itself on the EventBus to catch the go-to-website event.
 */
package library

import app.tab.WAIT_LIMIT_MS
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.MediaFormat
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.event.EventGoToWebsiteStep1
import app.events.EventRecord
import app.media.MediaType2
import app.selection.SelectionMode
import app.settings.AppSettings
import app.settings.PinStep
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.detailmedia.audio_video.PlayerMediaActivity
import com.dorvetor.freedownloadvideo.ui.detailmedia.image.ImageDetailActivity
import com.dorvetor.freedownloadvideo.ui.detailmedia.image.ImageDetailFragment
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import ui.activity.BaseActivity
import java.io.File

/** The downloads page's media library: placed files list as rows; taps, long presses and each row's menu act on them. */
@RunWith(RobolectricTestRunner::class)
class LibraryFragmentTest {
    /** Each test shares files from its own data folder. */
    @Before
    fun forgetFileProviderRoots() = app.tab.forgetFileProviderRoots()

    /** HomeActivity's part here: a BaseActivity (the MediaHost the library opens screens through) holding the fragment. */
    class Host : BaseActivity()

    /**
     * Set by openLibrary; rows and every test read these fields, so openLibrary must run first.
     */
    private lateinit var activity: Host
    private lateinit var fragment: LibraryFragment

    /** Opens the library tab and waits until [count] file rows are listed. */
    private fun openLibrary(count: Int): List<View> {
        // The theme is set before setup, so onCreate and the fragment's views use the app theme.
        activity = Robolectric.buildActivity(Host::class.java).also { it.get().setTheme(R.style.Theme_App) }.setup().get()
        fragment = LibraryFragment()
        // commitNow attaches the fragment at once, so its view model starts loading before rows
        // waits.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return rows(count)
    }

    private fun rows(count: Int): List<View> {
        LibraryTestFiles.awaitTasks()
        val end = System.currentTimeMillis() + WAIT_LIMIT_MS
        // Only items whose adsItem is false count; null items and the ad slot do not. If the count
        // is never reached, the loop stops at WAIT_LIMIT_MS and the caller's asserts fail.
        while (fragment.adapter.items.count { it?.adsItem == false } != count && System.currentTimeMillis() < end) {
            LibraryTestFiles.awaitTasks()
        }
        val list = fragment.mViewBinding.rcvMediaLibrary
        // Measuring unbounded and then laying out at a fixed size makes the list bind its
        // children; only bound children are returned.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The ad slot the view model inserts is not a file row.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView?>(R.id.tvFileName) != null }
    }

    private fun View.name() = findViewById<TextView>(R.id.tvFileName).text.toString()

    /** Taps [option] in the row's ⋮ menu, which must offer it. */
    private fun View.menu(option: Int) {
        findViewById<View>(R.id.ivMoreOption).performClick()
        // The menu is a popup window, so it is read from the application's latest popup instead of
        // from the row.
        val row = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(option)
        // An option that is hidden for this row fails here instead of being clicked.
        assertEquals(View.VISIBLE, row.visibility)
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listsPlacedFilesAndSelectsRows() {
        // A fresh library database keeps files from other tests out of the count.
        LibraryTestFiles.openFreshDatabase()
        LibraryTestFiles.place(1, "beta", ".mp4", MediaType2.VIDEO, 2048, 1000)
        LibraryTestFiles.place(2, "alpha", ".jpg", MediaType2.IMAGE, 512, 2000)
        // Rows whose files were deleted are all left out.
        for (id in 3L..5L) File(LibraryTestFiles.place(id, "gone$id", ".mp4", MediaType2.VIDEO, 16, 3000).path).delete()
        val rows = openLibrary(2)
        val names = rows.map { it.name() }
        assertEquals(2, names.size)
        assertTrue(names.containsAll(listOf("alpha", "beta")))
        assertFalse(fragment.mViewBinding.lnEmpty.isShown)

        // The long press switches to multi selection and selects the pressed row; the tap on the
        // second row then adds it, giving 2 selected.
        rows[0].performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SelectionMode.MULTI, fragment.adapter.selectionMode)
        rows[1].performClick()
        assertEquals(2, fragment.adapter.getSelectedItems().size)
        // Laying out again rebinds the rows, so the checkbox shows the new selection.
        fragment.mViewBinding.rcvMediaLibrary.layout(0, 0, 1080, 1920)
        assertTrue(rows[1].findViewById<CheckBox>(R.id.cbSelected).isShown)

        // handleBack leaves multi selection and empties the selection.
        fragment.handleBack()
        assertEquals(SelectionMode.SINGLE, fragment.adapter.selectionMode)
        assertEquals(0, fragment.adapter.getSelectedItems().size)
    }

    @Test
    fun anEmptyLibraryShowsTheHowToLinkAndAFinishedDownloadJoinsTheList() {
        LibraryTestFiles.openFreshDatabase()
        openLibrary(0)
        assertTrue(fragment.mViewBinding.lnEmpty.isShown)
        fragment.mViewBinding.lnHowToDownload.performClick()
        assertEquals("com.dorvetor.freedownloadvideo.ui.tutorial.TutorialActivity", shadowOf(activity).nextStartedActivity.component!!.className)

        LibraryTestFiles.place(4, "fresh", ".mp4", MediaType2.VIDEO, 64, 4000)
        // The DOWNLOADED event for id 4 alone makes the list pick up the new file; no refreshData
        // call is made.
        EventBus.getDefault().post(EventRecord(4L, EventRecord.EventType.DOWNLOADED))
        assertEquals(listOf("fresh"), rows(1).map { it.name() })
        assertFalse(fragment.mViewBinding.lnEmpty.isShown)
    }

    @Test
    fun aLongPressAfterADownloadFinishesAndTheListRefreshesSelectsThePressedRow() {
        LibraryTestFiles.openFreshDatabase()
        LibraryTestFiles.place(1, "beta", ".mp4", MediaType2.VIDEO, 2048, 1000)
        openLibrary(1)
        // Adds a second finished file, so rows(2) waits until both rows are listed.
        LibraryTestFiles.finish(2, "fresh")
        rows(2)
        // refreshData reloads the list; the long press after it must still select the row it was
        // made on.
        fragment.viewModel.refreshData()
        rows(2).first { it.name() == "fresh" }.performLongClick()
        assertEquals(listOf("fresh"), fragment.adapter.getSelectedItems().map { it.fileName })
    }

    @Test
    fun aTapOpensAVideoInThePlayerAndAnImageInTheViewer() {
        LibraryTestFiles.openFreshDatabase()
        LibraryTestFiles.place(1, "beta", ".mp4", MediaType2.VIDEO, 2048, 1000)
        LibraryTestFiles.place(2, "alpha", ".jpg", MediaType2.IMAGE, 512, 2000)
        val rows = openLibrary(2)
        rows.first { it.name() == "beta" }.performClick()
        assertEquals(PlayerMediaActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        rows.first { it.name() == "alpha" }.performClick()
        val viewer = shadowOf(activity).nextStartedActivity
        // The image opens in ImageDetailActivity, not the player, and carries the item in
        // extra_media_info.
        assertEquals(ImageDetailActivity::class.java.name, viewer.component!!.className)
        assertTrue(viewer.hasExtra("extra_media_info"))
    }

    @Test
    fun deleteFromTheViewerDropsTheFileFromTheList() {
        LibraryTestFiles.openFreshDatabase()
        LibraryTestFiles.place(1, "beta", ".mp4", MediaType2.VIDEO, 2048, 1000)
        val alpha = LibraryTestFiles.place(2, "alpha", ".jpg", MediaType2.IMAGE, 512, 2000)
        openLibrary(2).first { it.name() == "alpha" }.performClick()
        // The viewer is built from the intent the library started, so it receives the same
        // extra_media_info.
        val viewer = Robolectric.buildActivity(ImageDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The delete option is invoked directly on the viewer's fragment instead of through its
        // menu.
        viewer.supportFragmentManager.fragments.filterIsInstance<ImageDetailFragment>().single().onOptionSelected(R.id.itemDelete)
        assertFalse(File(alpha.path).exists())
        // No refreshData call is made here; rows polls until only beta remains.
        assertEquals(listOf("beta"), rows(1).map { it.name() })
    }

    @Test
    fun renameFromTheRowMenuRefusesABlankNameThenRenamesTheFile() {
        LibraryTestFiles.openFreshDatabase()
        val beta = LibraryTestFiles.place(1, "beta", ".mp4", MediaType2.VIDEO, 2048, 1000)
        openLibrary(1).single().menu(R.id.lnRename)
        val dialog = ShadowDialog.getLatestDialog()
        // A name of spaces counts as blank; it is refused with a toast and the dialog stays open.
        dialog.findViewById<EditText>(R.id.edtFileName).setText("  ")
        dialog.findViewById<View>(R.id.tvOk).performClick()
        assertEquals(activity.getString(R.string.rename_is_invalid), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        dialog.findViewById<EditText>(R.id.edtFileName).setText("delta")
        dialog.findViewById<View>(R.id.tvOk).performClick()
        // The rename runs as a library task, so the files are checked after the tasks finish.
        LibraryTestFiles.awaitTasks()
        assertFalse(File(beta.path).exists())
        // The new name keeps the old extension, giving delta.mp4 in the same folder.
        assertTrue(File(File(beta.path).parent, "delta.mp4").exists())
        // The list is reloaded before the renamed row is checked.
        fragment.viewModel.refreshData()
        assertEquals(listOf("delta"), rows(1).map { it.name() })
    }

    @Test
    fun deleteFromTheRowMenuAsksThenRemovesTheFileAndRow() {
        LibraryTestFiles.openFreshDatabase()
        val beta = LibraryTestFiles.place(1, "beta", ".mp4", MediaType2.VIDEO, 2048, 1000)
        LibraryTestFiles.place(2, "alpha", ".jpg", MediaType2.IMAGE, 512, 2000)
        openLibrary(2).first { it.name() == "beta" }.menu(R.id.lnDelete)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        // The dialog closes on confirm, before the deletion task has run.
        assertFalse(dialog.isShowing)
        LibraryTestFiles.awaitTasks()
        assertFalse(File(beta.path).exists())
        fragment.viewModel.refreshData()
        assertEquals(listOf("alpha"), rows(1).map { it.name() })
    }

    @Test
    fun shareFromTheRowMenuOpensTheChooserWithTheFile() {
        LibraryTestFiles.openFreshDatabase()
        LibraryTestFiles.place(1, "beta", ".mp4", MediaType2.VIDEO, 2048, 1000)
        openLibrary(1).single().menu(R.id.lnShare)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("video/*", share.type)
        // The stream URI ends with the file's full name, beta.mp4.
        assertEquals("beta.mp4", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
    }

    @Test
    fun convertFromTheRowMenuShowsProgressThenListsTheAudio() {
        LibraryTestFiles.openFreshDatabase()
        val beta = LibraryTestFiles.place(1, "beta", ".mp4", MediaType2.VIDEO, 2048, 1000)
        // KEY_DURATION is in microseconds; the shadowed extractor then finds one audio track in
        // beta's file, and the 256 bytes are its sample data.
        val audio = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2).apply { setLong(MediaFormat.KEY_DURATION, 1000) }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(beta.path), audio, ByteArray(256) { it.toByte() })
        openLibrary(1).single().menu(R.id.lnConvertAudio)
        // Right after the tap, before the tasks run, the fragment's progress dialog is the latest
        // dialog.
        assertEquals(fragment.dialogProgress, ShadowDialog.getLatestDialog())
        LibraryTestFiles.awaitTasks()
        assertFalse(fragment.dialogProgress.isShowing)
        assertEquals(activity.getString(R.string.convert_audio_succeed), ShadowToast.getTextOfLatestToast())
        // The converted audio is listed as beta_1 next to beta, so rows waits for 2 rows.
        assertTrue(rows(2).any { it.name() == "beta_1" })
    }

    /**
     * Collects the events delivered to onGoToWebsite while this test object is registered on the
     * bus.
     */
    private val links = ArrayList<EventGoToWebsiteStep1>()

    @Subscribe
    fun onGoToWebsite(event: EventGoToWebsiteStep1) {
        links.add(event)
    }

    @Test
    fun theRowMenuCopiesTheDownloadPathAndGoesToTheSourcePage() {
        LibraryTestFiles.openFreshDatabase()
        val beta = LibraryTestFiles.place(1, "beta", ".mp4", MediaType2.VIDEO, 2048, 1000)
        val row = openLibrary(1).single()
        row.menu(R.id.lnDownloadPath)
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog shows the file's full path.
        assertEquals(beta.path, dialog.findViewById<TextView>(R.id.tvContent).text.toString())
        dialog.findViewById<View>(R.id.tvCancel).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The path is on the clipboard after the dialog is closed with Cancel.
        assertEquals(beta.path, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Registering only around this tap limits links to the event from this row's menu, and
        // unregistering keeps the test object off the bus afterwards.
        EventBus.getDefault().register(this)
        row.menu(R.id.lnGotoPage)
        EventBus.getDefault().unregister(this)
        // Exactly one event arrives, and it carries the source page link stored for the placed
        // row.
        assertEquals("http://127.0.0.1/page1", links.single().link)
    }

    @Test
    fun moveToPrivateSetsAPinFirstAndMovesOnItsResult() {
        LibraryTestFiles.openFreshDatabase()
        // Before the move no PIN has been set, so the step is STEP_SET_NEW_PIN.
        assertEquals(PinStep.STEP_SET_NEW_PIN, AppSettings.pinStep)
        LibraryTestFiles.place(1, "beta", ".mp4", MediaType2.VIDEO, 2048, 1000)
        LibraryTestFiles.place(2, "alpha", ".jpg", MediaType2.IMAGE, 512, 2000)
        openLibrary(2).first { it.name() == "beta" }.menu(R.id.lnAddToPrivate)
        // Moving to private first starts the private screen for a result, asking it to set a PIN.
        val pinScreen = shadowOf(activity).nextStartedActivityForResult
        assertTrue(pinScreen.intent.component!!.className.endsWith("PrivateActivity"))
        assertTrue(pinScreen.intent.getBooleanExtra("extra_set_pin", false))

        // The result is delivered to the host as if a PIN had been set, and the move of beta then
        // runs as a library task.
        shadowOf(activity).receiveResult(pinScreen.intent, android.app.Activity.RESULT_OK, Intent().putExtra("extra_set_pin", true))
        LibraryTestFiles.awaitTasks()
        assertEquals(listOf("alpha"), rows(1).map { it.name() })
        // beta (id 1) stays in the database but is marked private, while the list shows only
        // alpha.
        assertTrue(runBlocking { fragment.viewModel.repository.database.getVideoDao().getMediaById(1L)!!.isPrivate })
    }
}
