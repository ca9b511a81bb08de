/*
 * Builds the settings screen: inflateBinding inflates the layout and binds each required view by
 * hand, and initViews then wires the rows to preferences, dialogs, tutorial screens and the policy
 * screen. All view access goes through mViewBinding, which the base fragment must have set from
 * inflateBinding before initViews runs. The ad-block switch and its on/off label are both driven
 * by the "key_ad_block" preference, which defaults to true. ClearHistoryAction and
 * ClearCookiesAction are function objects that hold the fragment and run the confirmed clearing
 * work. ClearHistoryAction reaches the database through the fragment's private view model.
 */
package settings

import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebStorage
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ads.AdHelper
import ui.base.BaseFragment
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.base.PolicyActivity
import com.dorvetor.freedownloadvideo.ui.tab.setting_screen.SettingViewModel
import com.dorvetor.freedownloadvideo.ui.tutorial.TutorialActivity
import app.databinding.SettingsBinding
import app.language.dialog.LanguageDialog
import events.CookiesClearedEvent
import extensions.CoroutineLauncher
import extensions.click
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.settings.AppSettings
import app.settings.LanguagePreferences
import storage.StoragePaths
import java.util.Locale

class SettingFragment : BaseFragment<SettingsBinding>() {

    /**
     * Koin resolves this lazily on first access; its repository's mAppDatabase is what
     * ClearHistoryAction uses to delete history.
     */
    private val mViewModel: SettingViewModel by viewModel()

    /**
     * Each lookup sets missingId to the id it is about to check, so a null result falls through to
     * the throw naming exactly that view. For example, if actionBar and frameAds exist but ivBack
     * does not, missingId is still ivBack when the chain ends. The view is inflated without
     * attaching, with group used only for layout params.
     */
    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.frag_setting, group, false)
        // Id of the first required view that could not be found
        var missingId = R.id.actionBar
        // The actionBar, titleLanguage and tvTitle views are only checked for existence; they are
        // not passed into the binding.
        if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.actionBar) != null) {
            missingId = R.id.frameAds
            val frameAds: FrameLayout? = ViewBindings.findChildViewById(view, R.id.frameAds)
            if (frameAds != null) {
                missingId = R.id.ivBack
                val ivBack: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.ivBack)
                if (ivBack != null) {
                    missingId = R.id.lnBlockAds
                    val lnBlockAds: LinearLayoutCompat? = ViewBindings.findChildViewById(view, R.id.lnBlockAds)
                    if (lnBlockAds != null) {
                        missingId = R.id.lnLanguage
                        val lnLanguage: LinearLayoutCompat? = ViewBindings.findChildViewById(view, R.id.lnLanguage)
                        if (lnLanguage != null) {
                            missingId = R.id.lnSearchEngine
                            val lnSearchEngine: LinearLayoutCompat? =
                                ViewBindings.findChildViewById(view, R.id.lnSearchEngine)
                            if (lnSearchEngine != null) {
                                missingId = R.id.switchBlockAds
                                val switchBlockAds: SwitchCompat? =
                                    ViewBindings.findChildViewById(view, R.id.switchBlockAds)
                                if (switchBlockAds != null) {
                                    missingId = R.id.titleLanguage
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.titleLanguage) != null) {
                                        missingId = R.id.tvClearCache
                                        val tvClearCache: LinearLayoutCompat? =
                                            ViewBindings.findChildViewById(view, R.id.tvClearCache)
                                        if (tvClearCache != null) {
                                            missingId = R.id.tvClearCookies
                                            val tvClearCookies: LinearLayoutCompat? =
                                                ViewBindings.findChildViewById(view, R.id.tvClearCookies)
                                            if (tvClearCookies != null) {
                                                missingId = R.id.tvClearHistory
                                                val tvClearHistory: LinearLayoutCompat? =
                                                    ViewBindings.findChildViewById(view, R.id.tvClearHistory)
                                                if (tvClearHistory != null) {
                                                    missingId = R.id.tvDownloadLocation
                                                    val tvDownloadLocation: TextView? =
                                                        ViewBindings.findChildViewById(view, R.id.tvDownloadLocation)
                                                    if (tvDownloadLocation != null) {
                                                        missingId = R.id.tvHowToDownload
                                                        val tvHowToDownload: LinearLayoutCompat? =
                                                            ViewBindings.findChildViewById(view, R.id.tvHowToDownload)
                                                        if (tvHowToDownload != null) {
                                                            missingId = R.id.tvHowToDownloadTwitter
                                                            val tvHowToDownloadTwitter: LinearLayoutCompat? =
                                                                ViewBindings.findChildViewById(view, R.id.tvHowToDownloadTwitter)
                                                            if (tvHowToDownloadTwitter != null) {
                                                                missingId = R.id.tvLanguage
                                                                val tvLanguage: TextView? =
                                                                    ViewBindings.findChildViewById(view, R.id.tvLanguage)
                                                                if (tvLanguage != null) {
                                                                    missingId = R.id.tvPolicy
                                                                    val tvPolicy: LinearLayoutCompat? =
                                                                        ViewBindings.findChildViewById(view, R.id.tvPolicy)
                                                                    if (tvPolicy != null) {
                                                                        missingId = R.id.tvSearchEngine
                                                                        val tvSearchEngine: TextView? =
                                                                            ViewBindings.findChildViewById(view, R.id.tvSearchEngine)
                                                                        if (tvSearchEngine != null) {
                                                                            missingId = R.id.tvStatusBlockAds
                                                                            val tvStatusBlockAds: TextView? =
                                                                                ViewBindings.findChildViewById(view, R.id.tvStatusBlockAds)
                                                                            if (tvStatusBlockAds != null) {
                                                                                missingId = R.id.tvTitle
                                                                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                                                                                    missingId = R.id.tvVersion
                                                                                    val tvVersion: TextView? =
                                                                                        ViewBindings.findChildViewById(view, R.id.tvVersion)
                                                                                    if (tvVersion != null) {
                                                                                        // The root must be a RelativeLayout or this cast
                                                                                        // throws. The arguments are positional and must
                                                                                        // follow the SettingsBinding constructor order.
                                                                                        return SettingsBinding(
                                                                                            view as RelativeLayout,
                                                                                            frameAds,
                                                                                            ivBack,
                                                                                            lnBlockAds,
                                                                                            lnLanguage,
                                                                                            lnSearchEngine,
                                                                                            switchBlockAds,
                                                                                            tvClearCache,
                                                                                            tvClearCookies,
                                                                                            tvClearHistory,
                                                                                            tvDownloadLocation,
                                                                                            tvHowToDownload,
                                                                                            tvHowToDownloadTwitter,
                                                                                            tvLanguage,
                                                                                            tvPolicy,
                                                                                            tvSearchEngine,
                                                                                            tvStatusBlockAds,
                                                                                            tvVersion,
                                                                                        )
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null; getResourceName gives
        // the full "package:type/entry" name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // The binding is assumed non-null here and below; each !! throws if initViews runs before
        // inflateBinding or after the binding is cleared.
        AdHelper.getInstance().showBanner(requireContext(), mViewBinding!!.frameAds)
        mViewBinding!!.tvDownloadLocation.text = StoragePaths.downloadPath

        mViewBinding!!.ivBack.setOnClickListener {
            activity?.onBackPressed()
        }

        val languageCode = AppSettings.getLangCode()
        val locale = Locale(languageCode)
        // The locale is named in its own language, so a stored "fr" shows as "français" rather
        // than the name in the device language.
        val name = locale.getDisplayName(locale)
        mViewBinding!!.tvLanguage.text = name

        // The new value is derived from the switch's current state, not from the click target. A
        // checked switch gives enabled = false, which stores false, unchecks the switch and shows
        // st_off. The preference is written before the UI changes.
        mViewBinding!!.lnBlockAds.setOnClickListener {
            val enabled = !mViewBinding!!.switchBlockAds.isChecked
            LanguagePreferences.getInstance().putPreference(enabled, "key_ad_block")
            mViewBinding!!.switchBlockAds.isChecked = enabled
            mViewBinding!!.tvStatusBlockAds.text = getString(if (enabled) R.string.st_on else R.string.st_off)
        }

        mViewBinding!!.lnLanguage.click {
            LanguageDialog(requireContext())
                .show()
        }

        // This defaults to true when nothing is stored, so the switch starts on. It is applied
        // once here; later changes go only through the row click above.
        val adBlockEnabled = LanguagePreferences.getInstance()
            .getPreference(true, Boolean::class.java, "key_ad_block")

        mViewBinding!!.switchBlockAds.isChecked = adBlockEnabled
        mViewBinding!!.tvStatusBlockAds.text = getString(if (adBlockEnabled) R.string.st_on else R.string.st_off)

        mViewBinding!!.lnSearchEngine.setOnClickListener {
            // The dialog reports the picked item through this callback, and only the label is
            // updated here. refreshSearchEngine reads the stored engine instead.
            SearchEngineDialog(requireContext()) { searchEngine: EngineItem ->
                mViewBinding!!.tvSearchEngine.text = searchEngine.engine().nameEngine
            }.show()
        }

        mViewBinding!!.tvClearCache.setOnClickListener {
            // Only the toast is shown here.
            showToast(getString(R.string.cache_cleared))
        }

        // Both rows ask first (app.bookmark ActionClickListener / MenuClickListener kind 1); the
        // confirmed action is ClearHistoryAction / ClearCookiesAction below.
        mViewBinding!!.tvClearHistory.setOnClickListener(app.bookmark.ActionClickListener(this, 1))

        mViewBinding!!.tvClearCookies.setOnClickListener(app.bookmark.MenuClickListener(this, 1))

        mViewBinding!!.tvHowToDownload.click {
            // The two tutorial rows differ only in the first flag passed to createIntent, false
            // here and true in the row below.
            startActivity(TutorialActivity.createIntent(requireContext(), false, false))
        }

        mViewBinding!!.tvHowToDownloadTwitter.click {
            startActivity(TutorialActivity.createIntent(requireContext(), true, false))
        }

        mViewBinding!!.tvPolicy.click {
            // mContext comes from BaseFragment.
            startActivity(Intent(mContext, PolicyActivity::class.java))
        }

        // The localized prefix is joined with a fixed version text.
        mViewBinding!!.tvVersion.text = getString(R.string.st_version) + " 1.11.5"
    }

    /**
     * Reads the search engine currently stored in AppSettings, so the label stays in step with
     * choices made outside this screen's dialog.
     */
    override fun refreshSearchEngine() {
        val engineName = AppSettings.getSearchEngine().nameEngine
        mViewBinding!!.tvSearchEngine.text = engineName
    }

    override fun initData() {}

    /**
     * The nested class can read the outer fragment's private mViewModel through with(fragment).
     * WebView storage is cleared synchronously, while history rows are deleted in a launched
     * coroutine. So the toast appears before the database delete has finished.
     */
    class ClearHistoryAction(private val fragment: SettingFragment) : () -> Unit {
        override fun invoke(): Unit = with(fragment) {
            WebStorage.getInstance().deleteAllData()
            // Reading the property here resolves the lazy view model on the calling thread, and
            // the coroutine captures only the resulting reference.
            val viewModel = mViewModel
            CoroutineLauncher.launch {
                viewModel.mRepository.mAppDatabase.getVideoDao().deleteAllHistory()
            }
            showToast(getString(R.string.history_cleared))
        }
    }

    class ClearCookiesAction(private val fragment: SettingFragment) : () -> Unit {
        override fun invoke(): Unit = with(fragment) {
            val currentContext = context
            // If the fragment has no context, cookie removal is skipped, but the event and the
            // toast below are still issued.
            if (currentContext != null) {
                // From API 22, removeAllCookies runs asynchronously with no completion callback,
                // and flush pushes the cookie store to persistent storage.
                if (Build.VERSION.SDK_INT >= 22) {
                    CookieManager.getInstance().removeAllCookies(null)
                    CookieManager.getInstance().flush()
                } else {
                    // Legacy cookie removal before API 22
                    @Suppress("DEPRECATION")
                    val manager = CookieSyncManager.createInstance(currentContext)
                    @Suppress("DEPRECATION")
                    manager.startSync()
                    val instance = CookieManager.getInstance()
                    @Suppress("DEPRECATION")
                    instance.removeAllCookie()
                    @Suppress("DEPRECATION")
                    instance.removeSessionCookie()
                    @Suppress("DEPRECATION")
                    manager.stopSync()
                    @Suppress("DEPRECATION")
                    manager.sync()
                }
            }
            // Listeners on the default EventBus receive this after the removal calls have been
            // issued, not after the asynchronous removal has completed.
            EventBus.getDefault().post(CookiesClearedEvent())
            showToast(getString(R.string.cookies_cleared))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
