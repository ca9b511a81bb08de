package app.syvario.fragment

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.events.EventRecord
import app.feedback.APIService
import app.image.MediaUtils
import app.media.MediaType2
import app.settings.AppSettings
import app.settings.LanguagePreferences
import app.settings.PinPassword
import app.settings.PinStep
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import com.dorvetor.freedownloadvideo.ui.home.HomeActivity
import com.dorvetor.freedownloadvideo.ui.detailmedia.audio_video.PlayerMediaActivity
import com.dorvetor.freedownloadvideo.ui.wraplibrary.chooseprivate.ChoosePrivateActivity
import com.dorvetor.freedownloadvideo.ui.wraplibrary.privatelibrary.PrivateActivity
import com.dorvetor.freedownloadvideo.widget.dialogprivatelibrary.DialogConfirmPIN
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import library.LibraryTestFiles
import library.LibraryTestFiles.awaitTasks
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import ui.pin.ForgotPinView
import ui.pin.PinView
import ui.pin.SearchFragment
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Duration

/** The private library from the downloads page's private icon, against a PIN server on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class PrivateLibraryTest {
    private lateinit var server: HttpServer
    /**
     * Saved PIN forms keyed by user_id; a test can also seed an entry directly so that a
     * forgot-PIN request is accepted.
     */
    private val pins = HashMap<String, Map<String, String>>()
    /**
     * The e-mails the server accepted for a forgot-PIN send, in order.
     */
    private val sentTo = ArrayList<String>()
    private val prefs get() = LanguagePreferences.getInstance()
    private lateinit var home: HomeActivity
    private lateinit var request: Intent
    private lateinit var controller: ActivityController<PrivateActivity>
    private val activity get() = controller.get()
    private val fragment get() = activity.supportFragmentManager.fragments.filterIsInstance<PrivateLibraryFragment>().single()
    /**
     * The last child of framePIN is the view on screen, so this is only meaningful while framePIN
     * has a child.
     */
    private val top: View get() = fragment.binding.framePIN.run { getChildAt(childCount - 1) }
    /**
     * Indexed by digit, so type(1, 2, 3, 4) taps tvNumber1 to tvNumber4.
     */
    private val digits = intArrayOf(R.id.tvNumber0, R.id.tvNumber1, R.id.tvNumber2, R.id.tvNumber3, R.id.tvNumber4,
        R.id.tvNumber5, R.id.tvNumber6, R.id.tvNumber7, R.id.tvNumber8, R.id.tvNumber9)

    @Before
    fun setUp() {
        LibraryTestFiles.openFreshDatabase()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/pin/") { exchange ->
            val form = exchange.requestBody.reader().readText().split("&").associate {
                it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
            }
            val known = pins[form["user_id"]]
            val code = when {
                // /pin/save stores the whole form under its user_id and answers 200.
                exchange.requestURI.path == "/pin/save" -> 200.also { pins[form.getValue("user_id")] = form }
                // Any other /pin/ path answers 200 and records the e-mail only when the user_id is
                // known and the e-mail matches the saved one; otherwise it answers 404.
                known != null && known["email"] == form["email"] -> 200.also { sentTo.add(known.getValue("email")) }
                else -> 404
            }
            // A length of -1 sends the status with no body.
            exchange.sendResponseHeaders(code, -1)
            exchange.close()
        }
        server.start()
        // Port 0 lets the system pick a free port, which is read back here for the server URL.
        prefs.put("http://127.0.0.1:${server.address.port}/", APIService.KEY_SERVER_URL)
    }

    /** The activities a test starts, destroyed after it so none stays on the event buses. */
    private val opened = mutableListOf<ActivityController<*>>()

    private fun <T : Activity> start(type: Class<T>, intent: Intent?): T = Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()

    @After
    fun tearDown() {
        // runCatching keeps one failing destroy from skipping the others or the server stop.
        opened.forEach { runCatching { it.destroy() } }
        server.stop(0)
    }

    /** PIN 1234 with the recovery e-mail, as a finished first open leaves them. */
    private fun storePin() {
        // These three keys are what the fragment reads as an existing PIN and recovery e-mail.
        prefs.put(PinStep.STEP_ENTER_PIN, "key_private_password_step")
        prefs.put(PinPassword(listOf(1, 2, 3, 4)), "key_private_password")
        prefs.put("me@example.com", "key_email")
    }

    /** Home, its downloads page, the private icon: PrivateActivity starts (then the PIN, if given). */
    private fun open(vararg pin: Int) {
        // downloads() starts a new HomeActivity on each call, so home always refers to the latest
        // one.
        downloads().findViewById<View>(R.id.ivPrivate).performClick()
        launch()
        if (pin.isNotEmpty()) type(*pin)
        // awaitTasks lets the background work queued by the open and the PIN check finish before
        // any assertion.
        awaitTasks()
    }

    private fun downloads(): HomeActivity {
        home = start(HomeActivity::class.java, null)
        // Selecting the downloads item and idling inflates that page, so ivPrivate can be found.
        home.findViewById<BottomNavigationView>(R.id.bottomBarHome).selectedItemId = R.id.item_downloads
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    /** PrivateActivity as Home was asked to start it. */
    private fun launch() {
        // The intent Home started for a result is kept in request so that results can be handed
        // back to Home through receiveResult.
        request = shadowOf(home).nextStartedActivityForResult.intent
        controller = Robolectric.buildActivity(PrivateActivity::class.java, request).setup().also { opened += it }
    }

    private fun type(vararg pin: Int) = pin.forEach { top.findViewById<View>(digits[it]).performClick() }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun rows(): List<View> = fragment.binding.rcvMediaLibrary.run {
        // measure(0, 0) followed by a fixed layout makes the list create its visible children;
        // only children with tvFileName count as rows.
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        (0 until childCount).map { getChildAt(it) }.filter { it.findViewById<View?>(R.id.tvFileName) != null }
    }

    /**
     * The filter drops nulls and ad items, so the !! cannot fail.
     */
    private fun names() = fragment.mediaAdapter.items.filter { it?.adsItem == false }.map { it!!.fileName }

    private fun rowMenu(name: String, item: Int) {
        rows().first { it.findViewById<TextView>(R.id.tvFileName).text == name }.findViewById<View>(R.id.ivMoreOption).performClick()
        // The tap on ivMoreOption must have shown itemPopup, or the !! throws.
        fragment.itemPopup!!.contentView.findViewById<View>(item).performClick()
    }

    private fun optionMenu(item: Int) {
        fragment.binding.ivOption.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The menu item is chosen by calling the popup's listener directly.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
    }

    private fun confirmDialog(button: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
        // Waits for the work the dialog's button starts.
        awaitTasks()
    }

    @Test
    fun firstOpenSetsThePinAndSendsItWithTheEmail() {
        // With no PIN stored, the first open shows a PinView.
        open()
        assertTrue(top is PinView)
        type(1, 2, 3, 4)
        // A second entry that differs from the first shows pin_dont_match, and the next 1234 is
        // then accepted as the confirmation and brings up the e-mail view.
        type(1, 2, 3, 5)
        assertEquals(activity.getString(R.string.pin_dont_match), toast())
        type(1, 2, 3, 4)
        val email = top as SearchFragment
        email.binding.searchEditText.setText("me@")
        email.binding.tvNext.performClick()
        // An address without a domain, such as "me@", keeps the e-mail view with its error shown.
        assertEquals(View.VISIBLE, email.binding.tvError.visibility)
        email.binding.searchEditText.setText("me@example.com")
        email.binding.tvNext.performClick()
        awaitTasks()

        // The server received exactly one save, carrying the user id, the e-mail and the PIN as
        // its digits joined.
        assertEquals(mapOf("user_id" to AppSettings.userId(), "email" to "me@example.com", "pin" to "1234"), pins.values.single())
        assertEquals(PinStep.STEP_ENTER_PIN, AppSettings.getPinStep())
        assertEquals(listOf(1, 2, 3, 4), AppSettings.getPinSettings().pin)
        // An empty framePIN means the list itself is on screen.
        assertEquals(0, fragment.binding.framePIN.childCount)
    }

    @Test
    fun movingAFileToPrivateBeforeAnyPinSetsOneAndThenMovesIt() {
        LibraryTestFiles.place(1, "clip", ".mp4", MediaType2.VIDEO, 100, 1000)
        downloads()
        val downloads = home.supportFragmentManager.fragments.filterIsInstance<app.ui.click.LibraryFragment>().single()
        // Page 1 of the downloads pager holds the library list.
        downloads.binding.viewpagerDownload.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        val library = downloads.childFragmentManager.fragments.filterIsInstance<library.LibraryFragment>().single()
        // Runs awaitTasks up to 100 times until a non-ad item appears; it does not fail if none
        // does.
        repeat(100) { if (library.adapter.items.none { it?.adsItem == false }) awaitTasks() }
        library.mViewBinding.rcvMediaLibrary.run {
            measure(0, 0)
            layout(0, 0, 1080, 1920)
            (0 until childCount).map { getChildAt(it) }.first { it.findViewById<View?>(R.id.tvFileName) != null }.performLongClick()
        }
        home.findViewById<View>(R.id.ivPrivateMulti).performClick()
        launch()
        // With no PIN stored yet, the move first sets PIN 1234 and asks for the e-mail, after
        // which PrivateActivity finishes.
        type(1, 2, 3, 4)
        type(1, 2, 3, 4)
        (top as SearchFragment).run { binding.searchEditText.setText("me@example.com"); binding.tvNext.performClick() }
        awaitTasks()
        assertTrue(activity.isFinishing)

        // Handing PrivateActivity's result back to Home is what leads to the file being marked
        // private in the database.
        shadowOf(home).receiveResult(request, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        awaitTasks()
        assertTrue(runBlocking { AppDatabase.getInstance().getVideoDao().getMediaById(1) }!!.isPrivate)
    }

    @Test
    fun everyResumeAsksThePinAndAWrongOneIsRefused() {
        storePin()
        LibraryTestFiles.place(1, "hidden", "", MediaType2.IMAGE, 100, 1000, isPrivate = true)
        // A wrong PIN, 9999, shows wrong_pin and leaves the list empty.
        open(9, 9, 9, 9)
        assertEquals(activity.getString(R.string.wrong_pin), toast())
        assertTrue(names().isEmpty())
        type(1, 2, 3, 4)
        awaitTasks()
        assertEquals(listOf("hidden"), names())
        assertEquals(0, fragment.binding.framePIN.childCount)

        // Pausing and resuming puts a DialogConfirmPIN back on top.
        controller.pause().resume()
        assertTrue(top is DialogConfirmPIN)
    }

    @Test
    fun forgotPinChecksTheEmailThenAsksTheServerToSendIt() {
        storePin()
        open()
        // tvForgotPIN puts a ForgotPinView on top.
        top.findViewById<View>(R.id.tvForgotPIN).performClick()
        val forgot = top as ForgotPinView
        fun retrieve(email: String) {
            forgot.binding.input.setText(email)
            forgot.findViewById<View>(R.id.tvRetrieve).performClick()
            awaitTasks()
            // idleFor lets work posted with a delay of up to one second run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        retrieve("you@example.com")
        // An e-mail other than the stored one shows the inline error.
        assertEquals(View.VISIBLE, forgot.binding.tvError.visibility)
        retrieve("me@example.com")
        // The stored e-mail with no entry on the server gets 404, which shows an_error_occurred.
        assertEquals(activity.getString(R.string.an_error_occurred), toast())

        // Seeding an entry for this user makes the server accept the next request.
        pins[AppSettings.userId()] = mapOf("email" to "me@example.com")
        retrieve("me@example.com")
        assertEquals(listOf("me@example.com"), sentTo)
        val sent = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.pin_is_send_forgot_title), sent.findViewById<TextView>(R.id.tvTitle).text)
        sent.findViewById<View>(R.id.tvOk).performClick()
        // OK on the sent dialog finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun changedPinIsSavedHereAndOnTheServer() {
        storePin()
        open(1, 2, 3, 4)
        optionMenu(R.id.itemChangePin)
        // The old PIN 1234 comes first, then 5678 as the new one; the mismatching 5679 shows
        // pin_dont_match, and two more 5678 entries then lead to pin_change_successfully.
        type(1, 2, 3, 4)
        type(5, 6, 7, 8)
        type(5, 6, 7, 9)
        assertEquals(activity.getString(R.string.pin_dont_match), toast())
        type(5, 6, 7, 8)
        type(5, 6, 7, 8)
        awaitTasks()
        assertEquals(activity.getString(R.string.pin_change_successfully), toast())
        // The server's copy for this user now holds 5678.
        assertEquals("5678", pins.getValue(AppSettings.userId())["pin"])

        open(1, 2, 3, 4)
        // On a fresh open the old PIN 1234 is refused and the new one unlocks the list.
        assertEquals(activity.getString(R.string.wrong_pin), toast())
        type(5, 6, 7, 8)
        assertEquals(0, fragment.binding.framePIN.childCount)

        // Back on the new-PIN pad returns to the list, and back again closes the screen.
        optionMenu(R.id.itemChangePin)
        type(5, 6, 7, 8)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, fragment.binding.framePIN.childCount)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun listIsSortedOpensItsItemsAndGoesToTheSourcePage() {
        storePin()
        // Placed with 2000 and 1000, the default order lists beta before alpha.
        LibraryTestFiles.place(1, "beta", "", MediaType2.VIDEO, 100, 2000, isPrivate = true)
        LibraryTestFiles.place(2, "alpha", "", MediaType2.IMAGE, 100, 1000, isPrivate = true)
        open(1, 2, 3, 4)
        assertEquals(listOf("beta", "alpha"), names())
        optionMenu(R.id.itemSort)
        ShadowDialog.getLatestDialog().run {
            // Choosing name and ascending, then OK, reorders the list to alpha and beta.
            findViewById<View>(R.id.lnName).performClick()
            findViewById<View>(R.id.lnAsc).performClick()
        }
        confirmDialog(R.id.tvOk)
        assertEquals(listOf("alpha", "beta"), names())

        // After the sort the last row is beta, a video, and tapping it starts PlayerMediaActivity.
        rows().last().performClick()
        assertEquals(PlayerMediaActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
        // Go-to-page finishes PrivateActivity, and passing its result to Home switches the bottom
        // bar to item_tab.
        rowMenu("beta", R.id.lnGotoPage)
        assertTrue(activity.isFinishing)
        shadowOf(home).receiveResult(request, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.item_tab, home.findViewById<BottomNavigationView>(R.id.bottomBarHome).selectedItemId)
    }

    @Test
    fun filesChosenFromTheLibraryBecomePrivate() {
        storePin()
        LibraryTestFiles.place(1, "one", ".mp4", MediaType2.VIDEO, 100, 1000)
        LibraryTestFiles.place(2, "two", ".mp4", MediaType2.VIDEO, 100, 2000)
        // Storage permission is granted up front so that the chooser can load the files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*MediaUtils.storagePermissions)
        open(1, 2, 3, 4)
        fragment.binding.ivAddPrivate.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        val chooser = start(ChoosePrivateActivity::class.java, request.intent)
        awaitTasks()
        // Scrolled to its end, the list asks for the next page, which holds nothing more.
        val list = chooser.findViewById<RecyclerView>(R.id.rcvMediaLibrary)
        // Calling every registered scroll listener with dy 1 acts like a scroll to the end; the
        // listeners are read by reflection from mScrollListeners.
        ReflectionHelpers.getField<List<RecyclerView.OnScrollListener>>(list, "mScrollListeners").forEach { it.onScrolled(list, 0, 1) }
        awaitTasks()
        assertEquals(listOf("one", "two"), chooser.adapter.items.map { it!!.fileName }.sorted())
        chooser.findViewById<View>(R.id.ivSelectedAll).performClick()
        // With storage refused, no lock is offered.
        val shown = ShadowDialog.getLatestDialog()
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(*MediaUtils.storagePermissions)
        chooser.findViewById<View>(R.id.ivPrivateMulti).performClick()
        val asked = shadowOf(chooser).lastRequestedPermission
        // Answers the permission request with every permission denied.
        chooser.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        awaitTasks()
        assertSame(shown, ShadowDialog.getLatestDialog())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*MediaUtils.storagePermissions)
        chooser.findViewById<View>(R.id.ivPrivateMulti).performClick()
        awaitTasks()
        confirmDialog(R.id.tvOk)
        assertTrue(chooser.isFinishing)

        // Passes the chooser's result code back to PrivateActivity with no data.
        shadowOf(activity).receiveResult(request.intent, shadowOf(chooser).resultCode, null)
        awaitTasks()
        assertEquals(2, names().size)
        // Every non-ad item is private and its file exists at its path.
        assertTrue(fragment.mediaAdapter.items.all { it!!.adsItem || it.isPrivate && File(it.path).exists() })
    }

    @Test
    fun selectedAreDeletedOrUnlockedAndOneFromItsRowMenu() {
        storePin()
        val unlocked = ArrayList<EventRecord>()
        // Collects every EventRecord posted on the default bus while registered.
        val listener = object { @Subscribe fun on(event: EventRecord) { unlocked.add(event) } }
        EventBus.getDefault().register(listener)
        // Ids run from 1 to 5 for a to e, and the sixth value is 1000 times the index, so 0 to
        // 4000.
        for ((id, name) in listOf("a", "b", "c", "d", "e").withIndex()) LibraryTestFiles.place(id + 1L, name, ".mp4", MediaType2.VIDEO, 100, 1000L * id, isPrivate = true)
        open(1, 2, 3, 4)
        fun select(vararg names: String) {
            rows().first { it.findViewById<TextView>(R.id.tvFileName).text == names[0] }.performLongClick()
            names.drop(1).forEach { name -> rows().first { it.findViewById<TextView>(R.id.tvFileName).text == name }.performClick() }
        }
        // The paths are read by title before anything is deleted, since deleted rows can no longer
        // be looked up.
        val paths = runBlocking { AppDatabase.getInstance().getVideoDao().loadFilteredItems(true, AppSettings.libraryFolder(), -1, 0) }.associate { it.title to it.path }
        // select long-clicks the first name to start selection, then taps each further one.
        select("a", "b")
        fragment.binding.ivDelete.performClick()
        confirmDialog(R.id.tvConfirm)
        rowMenu("c", R.id.lnDelete)
        confirmDialog(R.id.tvConfirm)
        assertFalse(listOf("a", "b", "c").any { File(paths.getValue(it)).exists() })

        select("d")
        fragment.binding.ivUnlockAll.performClick()
        confirmDialog(R.id.tvConfirm)
        rowMenu("e", R.id.lnUnlock)
        awaitTasks()
        EventBus.getDefault().unregister(listener)
        assertTrue(names().isEmpty())
        // The expected timestamps, 4 and 5, equal the ids given to d and e.
        assertEquals(listOf(4L, 5L), unlocked.filter { it.event == EventRecord.EventType.UNLOCK_PRIVATE }.map { it.timestamp })
        val public = runBlocking { AppDatabase.getInstance().getVideoDao().loadFilteredItems(false, AppSettings.libraryFolder(), -1, 0) }
        assertEquals(setOf("d", "e"), public.map { it.title }.toSet())
        // The unlocked files appear in the public list and still exist on disk.
        assertTrue(public.all { File(it.path).exists() })
    }
}
