/*
 * Applies a saved or device language before content is built, and keeps request-code callbacks for
 * startActivityForResult results. It wraps a multiple-permission launcher around one pending
 * PermissionCallback, can register a connectivity receiver for the activity's lifetime, and shows
 * a popup helper on each resume and dismisses it on pause. onCreate must run first: it registers
 * the launcher and creates the popup that onResume and onPause use. Subclasses hook in through
 * init, onDataReady, onContentReady and isNetworkMonitored.
 */
package ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.dialog.OpenSettingsDialog
import app.image.MediaUtils
import app.settings.AppSettings
import com.dorvetor.freedownloadvideo.MyApplication
import com.dorvetor.freedownloadvideo.module.networkconnectivity.NetworkChangeReceiver
import ui.base.PopupLayoutListener
import ui.base.PopupWindowHelper
import ui.base.ResultActivity
import java.util.Locale

abstract class BaseActivity : AppCompatActivity(), ResultActivity {
    /**
     * Only the latest requester is held, so a second requestStoragePermission before the result
     * arrives replaces the first; it is cleared after either outcome.
     */
    private var permissionCallback: PermissionCallback? = null
    /**
     * Set in onCreate, so calling requestStoragePermission before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAskCheckPermissionStorage: ActivityResultLauncher<Array<String>>

    /**
     * The launcher callback in onCreate only ever calls onPermissionGranted or onPermissionDenied.
     */
    interface PermissionCallback {
        fun onPermissionGranted()
        fun onPermissionDenied()
        fun onPermissionRationale()
    }

    /**
     * Each entry holds the request code, the success callback and the failure callback; the
     * failure slot is a no-op lambda when none was given.
     */
    private val resultCallbacks by lazy { arrayListOf<Triple<Int, (Int, Intent?) -> Unit, (Int) -> Unit>>() }
    private val pendingCallbacks = arrayListOf<(Int) -> Unit>()
    final override fun startActivityForResultWithCallback(
        intent: Intent,
        requestCode: Int,
        onResult: ((Int, Intent?) -> Unit)?,
        onFailure: ((Int) -> Unit)?
    ) {
        startActivityForResult(intent, requestCode)
        // Nothing is stored when onResult is null, so an onFailure passed alone is never called.
        if (onResult != null)
            resultCallbacks.add(Triple(requestCode, onResult, onFailure ?: {}))
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, including a cancel, goes to the failure callbacks with
        // the request code.
        if (resultCode == RESULT_OK) {
            // Walks from the end so removeAt never shifts entries still to visit; every entry with
            // the matching code fires once and is removed, e.g. two callbacks registered for code
            // 7 both run.
            for (i in resultCallbacks.indices.reversed()) {
                if (resultCallbacks[i].first == requestCode) {
                    resultCallbacks[i].second.invoke(requestCode, data)
                    resultCallbacks.removeAt(i)
                }
            }
        } else {
            for (i in resultCallbacks.indices.reversed()) {
                if (resultCallbacks[i].first == requestCode) {
                    resultCallbacks[i].third.invoke(requestCode)
                    resultCallbacks.removeAt(i)
                }
            }
        }
    }

    /**
     * Subclasses return true to have onCreate register and onDestroy unregister the receiver; the
     * answer must stay the same between those calls, since unregistering a receiver that was never
     * registered throws.
     */
    open fun isNetworkMonitored(): Boolean = false

    val helper by lazy { OpenSettingsDialog(this) }

    companion object {
        const val INIT_FLAG = 0
    }

    open fun init() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this precedes
        // super.onCreate and the subclass's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        val language = AppSettings.getLangCode()

        applyLanguage(language)
        // registerForActivityResult has to be called before the activity is started, which is why
        // it runs here rather than when permission is asked.
        mAskCheckPermissionStorage = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            { permissions ->
                val allGranted = permissions.all { it.value }
                // all() on an empty map is true, so an empty permission result counts as granted.
                if (allGranted) {
                    permissionCallback?.onPermissionGranted()
                    permissionCallback = null
                } else {
                    permissionCallback?.onPermissionDenied()
                    permissionCallback = null
                }
            }
        )
        if (isNetworkMonitored()) {
            // The filter is only filled and used for monitored activities; connectivity and Wi-Fi
            // state broadcasts go to NetworkChangeReceiver.
            connectivityFilter.apply {
                addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION)
                addAction("android.net.wifi.WIFI_STATE_CHANGED")
            }
            registerReceiver(networkReceiver, connectivityFilter)
        }

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        popup = PopupWindowHelper(this).apply {
            observers.add { }
        }

        // Records the system locale, not the app one, so onResume can compare against it.
        currentLanguage = getSystemLocale().language
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isNetworkMonitored()) {
            unregisterReceiver(networkReceiver)
        }
    }

    override fun onPause() {
        super.onPause()
        // The popup is dismissed whenever the activity leaves the foreground; onResume shows it
        // again.
        popup?.let { helper ->
            helper.popupView.viewTreeObserver.removeOnGlobalLayoutListener(PopupLayoutListener(helper))
            helper.dismiss()
        }
    }

    private var popup: PopupWindowHelper? = null

    open fun onContentReady() {
    }

    open fun onDataReady() {
    }

    override fun onResume() {
        super.onResume()
        popup?.let { helper ->
            val rootView = helper.activity.findViewById<View>(android.R.id.content)
            helper.parentView = rootView
            // Posting defers showPopup until the content view is attached and laid out, since a
            // popup window needs a parent view with a window token.
            rootView?.post { helper.showPopup() }
        }
        val currentLang = getSystemLocale().language
        // Only the stored value changes; resources are not reloaded here.
        if (currentLang != currentLanguage) {
            currentLanguage = currentLang
        }
    }

    fun requestStoragePermission(callback: PermissionCallback) {
        permissionCallback = callback
        // The result arrives through the launcher registered in onCreate.
        mAskCheckPermissionStorage.launch(MediaUtils.storagePermissions)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Starts empty; actions are added in onCreate only when isNetworkMonitored is true.
     */
    private val connectivityFilter = IntentFilter()

    /**
     * BroadcastReceiver to listen for connectivity changes
     */
    private val networkReceiver = NetworkChangeReceiver()

    private var currentLanguage = ""
    open fun applyLanguage(savedLangCode: String) {
        // A saved code such as "fr" wins; otherwise the system configuration's language is used.
        if (savedLangCode.isNotEmpty()) {
            setAppLocale(savedLangCode)
        } else {
            @Suppress("DEPRECATION")
            val deviceLangCode = Resources.getSystem().configuration.locale.language
            setAppLocale(deviceLangCode)
        }
    }

    /**
     * Sets the JVM default locale, then rewrites this activity's and the application's resource
     * configuration, forcing font scale to 1 so the system text size setting is ignored.
     */
    fun setAppLocale(languageCode: String) {
        val locale = java.util.Locale(languageCode)

        // Set the default locale
        java.util.Locale.setDefault(locale)

        // Update the configuration for resources in this activity
        val config = resources.configuration
        config.locale = locale
        config.fontScale = 1f
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)

        // When MyApplication.instance is null, only the activity's resources are updated.
        val appCtx = MyApplication.instance
        val appConfig = appCtx?.resources?.configuration
        appConfig?.locale = locale
        appConfig?.fontScale = 1f
        @Suppress("DEPRECATION")
        appCtx?.resources?.let { res -> appConfig?.let { res.updateConfiguration(it, res.displayMetrics) } }

    }

    /**
     * Reads the system-wide Resources rather than this activity's, so the result keeps showing the
     * device setting after setAppLocale; on API 24+ it is the first entry of the locale list.
     */
    fun getSystemLocale(): Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Resources.getSystem().configuration.locales[0]
    } else {
        @Suppress("DEPRECATION")
        Resources.getSystem().configuration.locale
    }

    /**
     * Gives ResultActivity callers a Context without exposing the activity type.
     */
    final override fun getActivityContext() = this as Context
}
