/*
 * Dispatches a script link to the loader matching its source type, skipping a link equal to the
 * one handled just before. The URL is stored in the extractor's lastUrl, link and source are
 * wrapped in an ExtractionJob, and a coroutine is launched for the chosen loader. load returns
 * without waiting; every loader reports back by posting to the extractor's resultLiveData, so
 * callers observe that live data rather than a return value. Several source types share a loader,
 * and types not listed fall through to WebPremiumLoader.
 */
package app.extractor

import app.util.CoroutineLauncher
import app.extractor.MediaExtractor2.ExtractionJob
import app.extractor.MediaExtractor2.SourceType
import app.extractor2.ProcessLinkCoroutine
import app.extractor2.ProcessLinkWithSinkCoroutine
import app.image.UrlMatcher
import data.resource.ResourceData
import search.filter.ImageLinkParser

object VideoLoader {
    fun load(link: ScriptLink, source: SourceType, extractor: MediaExtractor2) {
        val url = link.primaryData
        val lastUrl2 = extractor.lastUrl
        // A link is only processed when it differs from the last processed one
        if (lastUrl2 != url) {
            // Storing the URL before dispatch means a repeat is ignored whatever the outcome:
            // load(A), load(A) runs once, while load(A), load(B), load(A) runs all three because B
            // replaced A.
            extractor.lastUrl = url
            val job = ExtractionJob(source, link)
            try {
                when (job.sourceType) {
                    SourceType.IMAGE_TWITTER, SourceType.TWITTER_IMAGE ->
                        CoroutineLauncher.launch {
                            TwitterImageLoader.load(job.data, extractor)
                        }
                    SourceType.IMAGE_SITE, SourceType.COMMON, SourceType.DOWNLOAD_LISTENER -> {
                        // The poster adapts the callback style of getMediaInfo to the shared live
                        // data, posting each value it receives unchanged.
                        val poster: (ResourceData<MediaCollectionList>) -> Unit = {
                            extractor.resultLiveData.postValue(it)
                        }
                        // this is the receiver of the launched block, handed to getMediaInfo along
                        // with the link.
                        CoroutineLauncher.launch { getMediaInfo(this, job.data, poster) }
                    }
                    // Takes the same getMediaInfo path as the general image and download sources
                    // above.
                    SourceType.IMAGE_SITE_RT -> {
                        val poster: (ResourceData<MediaCollectionList>) -> Unit = {
                            extractor.resultLiveData.postValue(it)
                        }
                        CoroutineLauncher.launch { getMediaInfo(this, job.data, poster) }
                    }
                    // The continuation object is built with the link and extractor, then invoked
                    // at once.
                    SourceType.IMAGE_INSTAGRAM, SourceType.INSTAGRAM ->
                        CoroutineLauncher.launch {
                            InstagramLoadContinuation(job.data, extractor)()
                        }
                    SourceType.VIDEO_TWITTER, SourceType.TWITTER_POST ->
                        CoroutineLauncher.launch {
                            TwitterLoader.load(job.data, extractor)
                        }
                    SourceType.VIDEO_TWITTER_GC ->
                        CoroutineLauncher.launch {
                            TwitterLoader.load(job.data, extractor)
                        }
                    SourceType.VIDEO_SITE_FALLBACK, SourceType.COMMON_NEXT ->
                        CoroutineLauncher.launch {
                            ImdbLoadContinuation(job.data, extractor)()
                        }
                    SourceType.VIDEO_LIVELEAK ->
                        CoroutineLauncher.launch {
                            LiveLeakLoader.load(job.data, extractor)
                        }
                    SourceType.VIDEO_VIMEO, SourceType.VIMEO ->
                        CoroutineLauncher.launch {
                            VimeoLoader.load(job.data, extractor)
                        }
                    SourceType.HLS_PARSER, SourceType.DAILYMOTION ->
                        CoroutineLauncher.launch {
                            DailymotionLoader.load(job.data, extractor)
                        }
                    // Imgur, JSON parsing and Tumblr video sources share ImgurLoader, which
                    // receives the whole job rather than just its link.
                    SourceType.IMGUR, SourceType.IMGUR_VIDEO ->
                        CoroutineLauncher.launch{
                            ImgurLoader(job, extractor).invoke()
                        }
                    SourceType.VLIVE ->
                        CoroutineLauncher.launch {
                            VliveLoader.load(job.data, extractor)
                        }
                    SourceType.TIKTOK ->
                        CoroutineLauncher.launch {
                            TiktokLoader.load(job.data, extractor)
                        }
                    SourceType.JSON_PARSE, SourceType.TUMBLR_VIDEO ->
                        CoroutineLauncher.launch{
                            ImgurLoader(job, extractor).invoke()
                        }
                    // GagLoader and the other loader classes below also take the whole job.
                    SourceType.COMPLETED_COOKIES, SourceType._9GAG_VIDEO ->
                        CoroutineLauncher.launch{
                            GagLoader(job, extractor).invoke()
                        }
                    SourceType.DOWNLOADER, SourceType.TUMBLR_IMAGE ->
                        CoroutineLauncher.launch {
                            FirstImageUrlLoader(job, extractor).invoke()
                        }
                    SourceType.FACEBOOK_IMAGE ->
                        CoroutineLauncher.launch {
                            // Facebook images are parsed straight from primaryData and posted as
                            // success without a separate loader.
                            extractor.resultLiveData.postValue(ResourceData.success(ImageLinkParser.parseImageUrls(job.data.primaryData)))
                        }
                    SourceType.METADATA_LOADER, SourceType.IMAGE_COMMON ->
                        CoroutineLauncher.launch {
                            ImageUrlLoader(job, extractor).invoke()
                        }
                    SourceType.STREAMING_YOUTUBE_VIDEO, SourceType.M3U8 ->
                        CoroutineLauncher.launch {
                            processData(job, extractor)
                        }
                    SourceType.INITIAL_PROCESS_DATA ->
                        CoroutineLauncher.launch {
                            ProcessDataLoader.load(job, extractor)
                        }
                    SourceType.VIDEO_BROWSER_ASSIST_SITE, SourceType.PROCESS_LINK -> {
                        val poster: (ResourceData<MediaCollectionList>) -> Unit = {
                            extractor.resultLiveData.postValue(it)
                        }
                        // The choice between the sink-based and plain link processors rests on
                        // linkPage, not on the primaryData compared with lastUrl.
                        if (UrlMatcher.isSupportedVideoPageLink(job.data.linkPage)) {
                            CoroutineLauncher.launch { ProcessLinkWithSinkCoroutine(job.data, poster).processLink() }
                        } else {
                            CoroutineLauncher.launch { ProcessLinkCoroutine(job.data, poster).processLink() }
                        }
                    }
                    else -> CoroutineLauncher.launch {
                        WebPremiumLoader.load(job.data, job.sourceType, extractor)
                    }
                }
            } catch (ex: Exception) {
            }
        }
    }

}
