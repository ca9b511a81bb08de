package app.tab

import android.webkit.WebView
import androidx.lifecycle.Observer
import app.ads.NativeAdSecondary
import app.databinding.MainFragmentBinding
import app.download.state.DownloadRequest
import app.downloadmenu.DownloadMenuDialogLauncher
import app.event.EventGoToWebsiteStep1
import app.extractor.MediaCollectionList
import app.extractor.MediaExtractor2.SourceType
import app.extractor.ScriptLink
import app.extractor.VideoSiteBridge
import app.mediaui.MediaDialogLauncher
import app.ui.adapter.DownloadListAdapter
import app.ui.adapter.SearchAdapter
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.tab.fragment_tab.FragmentTabViewModel
import kotlin.jvm.internal.FunctionAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.BaseFragment
import webview.ui.LongPressDialog
import webview.ui.copyToClipboard
import webview.ui.shareLink

class TabWebFragment : BaseFragment<MainFragmentBinding>() {

    val suggestionAdapter by lazy(CreateHistoryFactory)
    private val downloadAdapter by lazy(CreateCommentsFactory)

    /**
     * Kept as a Lazy, so the dialog is created on its first show.
     */
    private val mediaDialog = lazy(CreateDialogHolder())

    object CreateDownloadsFactory: () -> VideoSiteBridge {
        override fun invoke(): VideoSiteBridge {
            return VideoSiteBridge()
        }
    }
    object CreateCommentsFactory: () -> DownloadListAdapter {
        override fun invoke(): DownloadListAdapter {
            return DownloadListAdapter()
        }
    }
    object CreateHistoryFactory: () -> SearchAdapter {
        override fun invoke(): SearchAdapter {
            return SearchAdapter()
        }
    }

    private val viewModel: FragmentTabViewModel by viewModel()

    inner class ContextMenuListener(
        private val webView: WebView
    ) : LongPressDialog.LongPressListener {
        override fun onOpenNewTab(link: String) {
            // Shares the link. No tab is opened.
            context?.shareLink(link)
        }

        override fun onOpenBackgroundTab(link: String) {
            // Copies the link and reports it with the "copied" string. Does nothing if the
            // fragment is detached.
            context?.let {
                it.copyToClipboard(link, it.getString(R.string.copied))
            }
        }

        override fun onSaveImage(link: String) {
            DownloadMenuDialogLauncher.newInstance(
                DownloadRequest(
                    SourceType.IMAGE_COMMON,
                    ScriptLink(
                        link,
                        "Image",
                        webView.url ?: mCurrentDownloadUrl
                    ),
                    webView.url ?: mCurrentDownloadUrl
                ),
                ShowMediaDialogAction()
            ).show(childFragmentManager, "Ada")
        }

        override fun onShare(link: String) {
            org.greenrobot.eventbus.EventBus.getDefault().post(
                EventGoToWebsiteStep1(
                    link,
                    null
                )
            )
        }

        override fun onCopyLink(link: String) {
            org.greenrobot.eventbus.EventBus.getDefault().post(
                EventGoToWebsiteStep1(link, null, true)
            )
        }

        inner class ShowMediaDialogAction : (MediaCollectionList) -> Unit {
            override fun invoke(mediaWrap: MediaCollectionList) {
                mediaDialog.value.show(
                    childFragmentManager,
                    mediaWrap
                )
            }
        }
    }

    class ShowAdsAction(
        private val networkNative: NativeAdSecondary,
        private val fragment: TabWebFragment
    ) : (Boolean?) -> Unit
    {
        // The value is ignored. Any emission shows the native ad in frameAds.
        override fun invoke(value: Boolean?) {
            val adsFrame = (fragment.mViewBinding as MainFragmentBinding).frameAds
            networkNative.showNativeAd(
                fragment.requireContext(),
                adsFrame
            )
        }
    }

    private class CreateDialogHolder: () -> MediaDialogLauncher {
        override fun invoke(): MediaDialogLauncher {
            return MediaDialogLauncher()
        }
    }
    private class CreateHelperHolder: () -> MediaDialogLauncher {
        override fun invoke(): MediaDialogLauncher {
            return MediaDialogLauncher()
        }
    }

    class FunctionDelegateObserver(
        private val function: (Any?) -> Unit
    ): Observer<Any?>, FunctionAdapter {
        override fun onChanged(t: Any?) {
            function(t)
        }

        override val functionDelegate: Function<*>
            get() = function

        /**
         * Equal to any FunctionAdapter observer wrapping the same function. This lets a new
         * wrapper around the same function match an already registered observer.
         */
        override fun equals(other: Any?): Boolean {
            when {
                other !is Observer<*> -> return false
                other !is FunctionAdapter -> return false
                function != other.functionDelegate -> return false
                else -> return true
            }
        }

        /**
         * Matches equals by hashing only the wrapped function.
         */
        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
