package app.extractor

import app.coroutine.CoroutineLauncher
import app.extractor.MediaExtractor2.ExtractionJob
import app.extractor.MediaExtractor2.SourceType
import app.extractor2.ProcessLinkCoroutine
import app.extractor2.ProcessLinkSink
import app.extractor2.ProcessLinkWithSinkCoroutine
import app.image.UrlMatcher
import data.resource.ResourceData

object VideoLoader {
    /**
     * Hands the link to the loader for its source type, each on a newly launched coroutine. This
     * returns before any loading finishes.
     */
    fun load(link: ScriptLink, source: SourceType, extractor: MediaExtractor2) {
        val url = link.primaryData
        val lastUrl2 = extractor.lastUrl
        val trace0 = Throwable().stackTrace[1]
        // A link is only processed when it differs from the last processed one
        if (lastUrl2 != url) {
            val trace1 = Throwable().stackTrace[1]
            // lastUrl is set before dispatch, so a second call with the same url is ignored even
            // if this load later fails or is still running.
            extractor.lastUrl = url
            val job = ExtractionJob(source, link)
            // This try only covers building and launching jobs. Exceptions thrown inside the
            // launched coroutines are not caught here.
            try {
                val trace2 = job.toString()
                val trace3 = Throwable().stackTrace[1]
                when (job.sourceType) {
                    SourceType.IMAGE_TWITTER ->
                        CoroutineLauncher.launch {
                            TwitterImageLoader.load(job.data, extractor)
                        }
                    // IMAGE_SITE and IMAGE_SITE_RT are handled identically: SiteLoader2 receives a
                    // poster that forwards every result to resultLiveData.
                    SourceType.IMAGE_SITE -> {
                        val poster: (ResourceData<MediaCollectionList>) -> Unit = {
                            extractor.resultLiveData.postValue(it)
                        }
                        CoroutineLauncher.launch(SiteLoader2(job.data, null, poster))
                    }
                    SourceType.IMAGE_SITE_RT -> {
                        val poster: (ResourceData<MediaCollectionList>) -> Unit = {
                            extractor.resultLiveData.postValue(it)
                        }
                        CoroutineLauncher.launch(SiteLoader2(job.data, null, poster))
                    }
                    SourceType.IMAGE_INSTAGRAM ->
                        CoroutineLauncher.launch {
                            InstagramLoader.load(job.data, extractor)
                        }
                    SourceType.VIDEO_TWITTER ->
                        CoroutineLauncher.launch {
                            TwitterLoader.load(job.data, extractor)
                        }
                    SourceType.VIDEO_TWITTER_GC ->
                        CoroutineLauncher.launch {
                            TwitterGraphLoader.load(job.data, extractor)
                        }
                    SourceType.VIDEO_SITE_FALLBACK ->
                        CoroutineLauncher.launch {
                            SiteLoader3.load(job.data, extractor)
                        }
                    SourceType.VIDEO_LIVELEAK ->
                        CoroutineLauncher.launch {
                            LiveLeakLoader.load(job.data, extractor)
                        }
                    SourceType.VIDEO_VIMEO ->
                        CoroutineLauncher.launch {
                            VimeoLoader.load(job.data, extractor)
                        }
                    // HLS_PARSER links are served by DailymotionLoader.
                    SourceType.HLS_PARSER ->
                        CoroutineLauncher.launch {
                            DailymotionLoader.load(job.data, extractor)
                        }
                    SourceType.IMGUR ->
                        CoroutineLauncher.launch{
                            ImgurLoader.load(job.data, extractor)
                        }
                    SourceType.VLIVE ->
                        CoroutineLauncher.launch {
                            VliveLoader.load(job.data, extractor)
                        }
                    SourceType.TIKTOK ->
                        CoroutineLauncher.launch {
                            TiktokLoader.load(job.data, extractor)
                        }
                    // These loaders receive the whole job rather than only job.data.
                    SourceType.JSON_PARSE ->
                        CoroutineLauncher.launch{
                            MediaExtractorProcessData3.load(job, extractor)
                        }
                    SourceType.COMPLETED_COOKIES ->
                        CoroutineLauncher.launch{
                            MediaExtractorProcessData4.load(job, extractor)
                        }
                    SourceType.DOWNLOADER ->
                        CoroutineLauncher.launch {
                            MediaExtractorProcessData5.load(job, extractor)
                        }
                    SourceType.METADATA_LOADER ->
                        CoroutineLauncher.launch {
                            MediaExtractorProcessData6.load(job, extractor)
                        }
                    SourceType.STREAMING_YOUTUBE_VIDEO ->
                        CoroutineLauncher.launch {
                            ProcessDataCoroutine.load(job, extractor)
                        }
                    SourceType.INITIAL_PROCESS_DATA ->
                        CoroutineLauncher.launch {
                            ProcessDataLoader.load(job, extractor)
                        }
                    SourceType.VIDEO_BROWSER_ASSIST_SITE -> {
                        val poster: (ResourceData<MediaCollectionList>) -> Unit = {
                            extractor.resultLiveData.postValue(it)
                        }
                        // Supported video page links go through the sink-based coroutine; any
                        // other page falls back to ProcessLinkCoroutine. Both post through the
                        // same poster.
                        if (UrlMatcher.isSupportedVideoPageLink(job.data.linkPage)) {
                            val callback = ProcessLinkSink()
                            CoroutineLauncher.launch(ProcessLinkWithSinkCoroutine(job.data, poster, callback, null))
                        } else {
                            CoroutineLauncher.launch(ProcessLinkCoroutine(job.data, null, poster))
                        }
                    }
                    else -> CoroutineLauncher.launch {
                        WebPremiumLoader.load(job.data, job.sourceType, extractor)
                    }
                }
            } catch (ex: Exception) {
                val trace = ex.stackTrace[1]
            }
        }
    }

}
