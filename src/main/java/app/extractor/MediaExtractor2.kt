package app.extractor

import data.resource.ResourceData
import livedata.MutableLiveData2

/** Merged name: ProcessDataCoroutine and the load continuations call this class MediaExtractor. */
typealias MediaExtractor = MediaExtractor2

/** Where the extractors post their result: one list of media collections. */
typealias PostResultCallback = (ResourceData<MediaCollectionList>) -> Unit

/**
 * Resolves a detected link into media through VideoLoader; every loader posts its result on the
 * one result LiveData (read as resultData, resultLiveData, results or liveData).
 */
class MediaExtractor2 {
    @JvmField
    val resultData = MutableLiveData2<ResourceData<MediaCollectionList>>()
    val resultLiveData get() = resultData
    val results get() = resultData
    val liveData get() = resultData

    /** The primaryData of the last link handed to VideoLoader. */
    var lastUrl: String? = null
    val siteVideoExtractor = app.extractor2.SiteVideoExtractor()

    fun loadVideo(info: ScriptLink?, type: SourceType?) {
        if (info != null && type != null) VideoLoader.load(info, type, this)
    }

    class ExtractionJob(val sourceType: SourceType, val data: ScriptLink) {
        val script get() = data
        val link get() = data
    }

    /** The kinds of detected data; the browser's bridge and VideoLoader's dispatch share it. */
    enum class SourceType {
        COMMON, COMMON_NEXT, COMPLETED_COOKIES, DAILYMOTION, DOWNLOADER, DOWNLOAD_LISTENER, DRANEZA,
        DRTUBER, FACEBOOK_IMAGE, FACEBOOK_VIDEO, HLS_PARSER, IMAGE_COMMON, IMAGE_INSTAGRAM, IMAGE_SITE,
        IMAGE_SITE_RT, IMAGE_TWITTER, IMGUR, IMGUR_VIDEO, INITIAL_PROCESS_DATA, INSTAGRAM, IPORNTV,
        JSON_PARSE, M3U8, MELDEDEX, METADATA_LOADER, PINTEREST_IMAGE, PINTEREST_VIDEO, PORNHD,
        PROCESS_LINK, STREAMING_YOUTUBE_VIDEO, SUNPORNO, THUMBZILLA, TIKTOK, TNAFLIX, TUBE8,
        TUMBLR_IMAGE, TUMBLR_VIDEO, TWITTER_IMAGE, TWITTER_POST, VIDEO_BROWSER_ASSIST_SITE,
        VIDEO_LIVELEAK, VIDEO_SITE_FALLBACK, VIDEO_TWITTER, VIDEO_TWITTER_GC, VIDEO_VIMEO, VIMEO, VLIVE,
        ZBPORN, _9GAG_VIDEO
    }
}
