/*
 * Turns the ProgressInfo passed in the arguments into a MediaCollectionList and hands it back
 * through resultCallback. When the info is a JsBridgeApi.FacebookVideoInfo, the dialog downloads
 * the video page with Jsoup and pulls HD, SD and audio URLs out of the markup with regexes. It
 * then adds the reported fallback URL, flags items already stored in the video database and posts
 * the result to the view model's resultData. Any other info goes to the repository's loadVideo
 * instead. ParseResultObserver, registered on resultData, reacts to whatever is posted there and
 * dismisses the dialog, so instances should be built with newInstance, which stores the info under
 * the key onViewCreated reads.
 */
package app.parsemedia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorvetor.freedownloadvideo.databinding.DialogParseMediaBinding
import com.dorvetor.freedownloadvideo.module.UnknownException
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import com.dorvetor.freedownloadvideo.ui.tab.progress.DialogParseMediaViewModel
import download.ProgressInfo
import app.extractor.JsBridgeApi
import app.extractor.MediaCollection
import app.extractor.MediaCollectionList
import app.extractor.MediaInfo
import app.image.MediaUtils
import app.media.MediaType2
import org.jsoup.Jsoup
import org.koin.androidx.viewmodel.ext.android.viewModel
import data.resource.ResourceData
import util.CoroutineLauncher
import util.logW
import java.util.regex.Pattern

/**
 * resultCallback is read only by ParseResultObserver, which invokes it with the successful list
 * just before dismissing. It travels through the constructor rather than the arguments bundle.
 */
class ParseMediaDialog(var resultCallback: ((MediaCollectionList?) -> Unit)? = null) :
    BottomSheetDialogFragment() {

    /**
     * Resolved through Koin from parseMediaModule.
     */
    private val viewModel by viewModel<DialogParseMediaViewModel>()
    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: DialogParseMediaBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogParseMediaBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the dialog was built without newInstance or with a null info; the dismiss()
        // after the let block then closes the dialog, though the observer below is still
        // registered.
        val info = arguments?.getParcelable<ProgressInfo>("arg_progress_info")
        info?.let { progressInfo ->
            mViewBinding.tvTitleWeb.text = progressInfo.text
            val repository = viewModel.repository
            val webType = progressInfo.webType
            val jsInfo = progressInfo.info
            if (jsInfo is JsBridgeApi.FacebookVideoInfo) {
                CoroutineLauncher.launch {
                    with(jsInfo) {
                        val endpoint = videoId
                        val videoUrl = fallbackUrl
                        var thumbnail = thumbnail.orEmpty()
                        var audioUrl = ""
                        // The page is addressed by the video id alone, and this URL is also stored
                        // as linkPage on every item built here.
                        val sourceUrl = "https://www.facebook.com/$endpoint"
                        // Holds a single collection that receives every extracted item plus the
                        // fallback entry.
                        val collectionList = MediaCollectionList()
                        // Strip the CSS url("...") wrapper around the thumbnail
                        if (thumbnail.startsWith("url(")) {
                            // For a value shaped like url("abc"), length 10 and lastIndex 9,
                            // substring(5, 8) keeps abc, dropping the opening url(" and the
                            // closing ").
                            thumbnail = thumbnail.substring(
                                5,
                                thumbnail.lastIndex - 1
                            )
                        }
                        val collection = MediaCollection(
                            ArrayList(),
                            MediaUtils.buildTimestampedName("Facebook"),
                            thumbnail
                        )
                        collectionList.addCollection(collection)
                        try {
                            // The labelled run block ends early by returning an exception object
                            // instead of throwing it, and returns null on normal completion; the
                            // caller only logs that message.
                            val t = kotlin.run userAgent@{
                                sourceUrl.logW()
                                // The fetch uses a desktop browser User-Agent and a 15-second
                                // timeout. A timeout or HTTP error throws and lands in the catch
                                // blocks below.
                                val document = Jsoup.connect(sourceUrl)
                                    .header(
                                        "User-Agent",
                                        "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36"
                                    )
                                    .timeout(15 * 1000)
                                    .get()
                                var stringResponse = document.toString()
                                // Removing the comment markers before re-parsing lets Jsoup treat
                                // markup hidden inside HTML comments as real elements, so it
                                // appears in the serialized body that the patterns scan.
                                stringResponse = stringResponse.replace("<!--", "")
                                stringResponse = stringResponse.replace("-->", "")
                                // Only the body is kept, so anything in the head is never
                                // searched.
                                val root = Jsoup.parse(stringResponse).body().toString()
                                // Unescaping &amp; keeps query strings in the matched URLs usable
                                // as they are.
                                val result = if (root.contains("&amp;")) root.replace("&amp;", "&") else root
                                // If either login marker is present, no extracted items are added.
                                // Scraping stops, but the fallback URL is still added after the
                                // try block.
                                if (result.contains("You must log in to continue.") || result.contains("class=\"_585r _50f4\""))
                                    return@userAgent RuntimeException("You must log in to continue.")
                                val re: Pattern = Pattern.compile("(sd_src):\"(.+?)\"")
                                val reHd = Pattern.compile("(hd_src):\"(.+?)\"")
                                val reAudio = Pattern.compile("(audio):\\[\\{(url):\"(.+?)\"")
                                val matcherHd = re.matcher(result)
                                val matcherHdBetter = reHd.matcher(result)
                                val matcherAudio = reAudio.matcher(result)
                                // Each matcher calls find() once, so only the first occurrence of
                                // each key is used. Items are appended in the order HD, SD, audio.
                                if (matcherHdBetter.find()) {
                                    if (matcherHdBetter.groupCount() >= 2) {
                                        val url = matcherHdBetter.group(2) ?: ""
                                        "Extractor HD_URL :: $url".logW()
                                        val mediaInfo =
                                            MediaInfo(
                                                MediaUtils.buildTimestampedName("Facebook"),
                                                url,
                                                null,
                                                quality = "Hd",
                                                thumbnail2 = thumbnail,
                                                fileExtension = ".mp4",
                                                mediaType = MediaType2.VIDEO,
                                                createAt = System.currentTimeMillis(),
                                                fileSize = -2L,
                                                duration = 0L,
                                                linkPage = sourceUrl,
                                                localSrc = ""
                                            )
                                        collection.addMedia(mediaInfo)
                                    }
                                }
                                if (matcherHd.find()) {
                                    if (matcherHd.groupCount() >= 2) {
                                        val url = matcherHd.group(2) ?: ""
                                        // A blank SD capture adds no item, but the URL is still
                                        // logged below.
                                        if (url.isNotBlank()) {
                                            val mediaInfo =
                                                MediaInfo(
                                                    MediaUtils.buildTimestampedName("Facebook"),
                                                    url,
                                                    null,
                                                    quality = "Sd",
                                                    thumbnail2 = thumbnail,
                                                    fileExtension = ".mp4",
                                                    mediaType = MediaType2.VIDEO,
                                                    createAt = System.currentTimeMillis(),
                                                    fileSize = -2L,
                                                    duration = 0L,
                                                    linkPage = sourceUrl,
                                                    localSrc = ""
                                                )
                                            collection.addMedia(mediaInfo)
                                        }
                                        "Extractor SD_URL :: $url".logW()
                                    }
                                }
                                if (matcherAudio.find()) {
                                    if (matcherAudio.groupCount() >= 3) {
                                        // If group 3 is null, audioUrl keeps its empty initial
                                        // value.
                                        audioUrl = matcherAudio.group(3) ?: audioUrl
                                        val mediaInfo =
                                            MediaInfo(
                                                MediaUtils.buildTimestampedName("Facebook"),
                                                audioUrl,
                                                null,
                                                quality = "Audio",
                                                thumbnail2 = thumbnail,
                                                fileExtension = ".m4a",
                                                mediaType = MediaType2.AUDIO,
                                                createAt = System.currentTimeMillis(),
                                                fileSize = -2L,
                                                duration = 0L,
                                                linkPage = sourceUrl,
                                                localSrc = ""
                                            )
                                        collection.addMedia(mediaInfo)
                                        "Extractor Audio :: $audioUrl".logW()
                                    }
                                }
                                return@userAgent null
                            }
                            // A non-null result here is the exception object from the login check;
                            // it is only logged.
                            t?.message.logW()
                        } catch (e: Exception) {
                            // Network and parse failures are logged and swallowed, so the code
                            // below runs whether or not scraping worked.
                            e.message.logW()
                        } catch (e: Throwable) {
                            e.logW()
                        }
                        // The URL reported by the page is always kept as an SD fallback
                        val mediaInfo = MediaInfo(
                            MediaUtils.buildTimestampedName("Facebook"),
                            videoUrl,
                            null,
                            quality = "Sd",
                            thumbnail2 = thumbnail,
                            fileExtension = ".mp4",
                            mediaType = MediaType2.VIDEO,
                            createAt = System.currentTimeMillis(),
                            fileSize = -2L,
                            duration = 0L,
                            linkPage = sourceUrl,
                            localSrc = ""
                        )
                        // Duplicates are removed by videoUrl. If the page's SD match equals
                        // fallbackUrl, HD + SD + audio + fallback yields three items rather than
                        // four.
                        if (collection.mediaList.none { it.videoUrl == mediaInfo.videoUrl }) collection.mediaList.add(mediaInfo)
                        collection.duration = 0

                        // The error resource is built with null as its first argument, so
                        // ParseResultObserver finds no successful data, shows the error toast and
                        // dismisses.
                        if (collectionList.isFailed()) {
                            val message = "Can't load media from url $pageUrl"
                            val exception = UnknownException(message)
                            viewModel.resultData.postValue(
                                ResourceData.error(
                                    null,
                                    message,
                                    exception
                                )
                            )
                            // Leaves the coroutine before the database lookup and the success
                            // post.
                            return@launch Unit
                        }

                        collectionList.collections.forEach {
                            it.mediaList.forEach {
                                if (it.videoUrl.isNotBlank()) {
                                    // exists is set from the video DAO lookup keyed by the media
                                    // URL. Items with blank URLs are skipped and keep the value
                                    // MediaInfo started with.
                                    it.exists = AppDatabase.getInstance().getVideoDao()
                                        .findItemByKey(it.videoUrl)
                                }
                            }
                        }
                        // postValue may be called off the main thread, and the observer receives
                        // the list on the main thread.
                        viewModel.resultData.postValue(ResourceData.success(collectionList))
                    }
                }
            } else {
                CoroutineLauncher.launch {
                    // Other info types go to the repository together with the page type. The
                    // call's return value is not used here, and this branch posts nothing to
                    // resultData itself.
                    repository.loadVideo(
                        jsInfo,
                        webType
                    )
                }
            }
        } ?: dismiss()

        // LiveData hands its latest value to an observer once that observer is active, so a result
        // posted before this registration is still delivered. The fragment itself is the lifecycle
        // owner.
        viewModel.resultData.observe(this, ParseResultObserver(this))
    }

    companion object Factory {
        fun newInstance(
            info: ProgressInfo?,
            callback: ((MediaCollectionList?) -> Unit)? = null
        ): ParseMediaDialog {
            // The callback goes into the constructor, and the info goes into the arguments bundle
            // under the same key onViewCreated reads.
            val instance = ParseMediaDialog(callback)
            instance.arguments = Bundle().apply {
                putParcelable("arg_progress_info", info)
            }
            return instance
        }
    }
}
