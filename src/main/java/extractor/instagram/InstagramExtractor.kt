/*
 * Fetches the Instagram post at a URL and turns its media into a MediaCollectionList wrapped in
 * ResourceData. getInstagramData loads the post's embed page with Jsoup and first looks for an
 * embedded "shortcode_media" JSON blob, which Gson and InstagramMapper convert. If that blob is
 * absent, it finds a numeric media id in the embed page or in the raw post page. It then calls
 * fetchMediaInfo, which queries the media info API and hands the JSON to parseMediaItems. The
 * cookie comes from the WebView's CookieManager, and the API headers are read from
 * MediaWebViewClient's static fields at call time.
 */
package extractor.instagram

import android.webkit.CookieManager
import app.extractor.MediaCollection
import app.extractor.MediaCollectionList
import app.extractor.MediaInfo
import app.extractor.MediaWebViewClient
import app.image.MediaUtils
import app.media.MediaType2
import com.google.gson.Gson
import com.dorvetor.freedownloadvideo.module.NotInternetException
import com.dorvetor.freedownloadvideo.module.UrlInvalidException
import com.dorvetor.freedownloadvideo.module.UrlPrivateException
import data.resource.ResourceData
import dd.HtmlLoader
import org.jsoup.Jsoup
import java.net.URI
import java.net.UnknownHostException
import java.util.regex.Pattern
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.jsoup.HttpStatusException
import u8.InstagramMapper
import v8.InstagramData
import webview.ui.WebUtils

/**
 * Holds no state of its own; each network call builds its own OkHttpClient, so calls share nothing
 * but the WebView cookie store and MediaWebViewClient's values.
 */
object InstagramExtractor {

    /**
     * Returns false for a null URL, for a string URI cannot parse, and for a URI with no host,
     * such as a relative path.
     */
    private fun isInstagramUrl(url: String?): Boolean {
        val host = try {
            url?.let { URI(it).host }
        } catch (e: Exception) {
            null
        } ?: return false
        val normalized = host.lowercase()
        return normalized == "instagram.com" || normalized.endsWith(".instagram.com")
    }

    /**
     * Uses "image_versions" when present and otherwise "image_versions2"; that value may be an
     * object holding a "candidates" array or a bare array, and only the first entry's "url" is
     * returned. The result is null when no array is found, and "" when the first entry has no url.
     */
    private fun getImageUrl(json: JSONObject): String? {
        var jsonArray: JSONArray?
        var imageKey = "image_versions"
        if (!json.has("image_versions")) {
            imageKey = "image_versions2"
        }
        if (json.optJSONObject(imageKey)?.has("candidates") == true) {
            jsonArray = json.optJSONObject(imageKey)?.optJSONArray("candidates")
        } else {
            jsonArray = json.optJSONArray(imageKey)
        }
        return jsonArray?.optJSONObject(0)?.optString("url")
    }

    /**
     * Mirrors getImageUrl for the "video_versions" and "video_versions2" keys, returning the first
     * candidate's url or null.
     */
    private fun getVideoUrl(json: JSONObject): String? {
        var jsonArray: JSONArray?
        var videoKey = "video_versions"
        if (!json.has("video_versions")) {
            videoKey = "video_versions2"
        }
        if (json.optJSONObject(videoKey)?.has("candidates") == true) {
            jsonArray = json.optJSONObject(videoKey)?.optJSONArray("candidates")
        } else {
            jsonArray = json.optJSONArray(videoKey)
        }
        return jsonArray?.optJSONObject(0)?.optString("url")
    }

    /**
     * Runs a blocking HTTP call on the calling thread and returns null for a non-2xx response. An
     * IOException from execute propagates into getInstagramData's inner catch, which reports it as
     * a private URL.
     */
    private fun fetchMediaInfo(mediaId: String?, cookie: String): MediaCollectionList? {
        val request: Request.Builder = Request.Builder()
            .url("https://i.instagram.com/api/v1/media/$mediaId/info/")
            .addHeader("x-asbd-id", MediaWebViewClient.instagramAsbdId)
            .addHeader("x-csrftoken", MediaWebViewClient.instagramCsrfToken)
            .addHeader("x-ig-app-id", MediaWebViewClient.instagramAppId)
            .addHeader("Accept", "*/*")
            .addHeader("Cookie", cookie)
            .addHeader("User-Agent", WebUtils.DEFAULT_USER_AGENT)
        val okHttpClient = OkHttpClient.Builder().build()
        val response = okHttpClient.newCall(request.build()).execute()

        var content: String?
        if (response.isSuccessful) {
            // A missing body becomes "", which makes parseMediaItems fail its JSON parse and
            // return an empty list, so a successful but empty response still yields a non-null
            // result; string() also consumes and closes the body.
            content = response.body()?.string() ?: ""
            try {
                return parseMediaItems(content)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Closing the unread response releases its connection, since only the success path
            // consumes the body.
            response.close()
            return null
        }
        return null
    }

    /**
     * Flattens the response's "items" array: each photo or video becomes its own single-media
     * collection, and a carousel with three slides yields three collections. A JSON error stops
     * the walk but keeps what was already added, so the method never throws and returns an empty
     * list when "items" is missing.
     */
    private fun parseMediaItems(content: String): MediaCollectionList {
        var result = MediaCollectionList()
        try {
            val response = JSONObject(content)
            val items = response.getJSONArray("items")
            for (i in 0 until items.length()) {
                val item = items.getJSONObject(i)

                //Get description
                try {
                    // A missing or null caption throws here and is caught locally, so the item's
                    // media is still extracted.
                    val description =
                        item.getJSONObject("caption").optString("text")
                    HtmlLoader.load(description)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // optInt yields 0 when "media_type" is absent, which matches no branch, so that
                // item is skipped silently.
                when (item.optInt("media_type")) {
                    // Photo
                    1 -> {
                        val imageUrl = getImageUrl(item)
                        // The id is the URL string's 32-bit hashCode widened to Long, so it may be
                        // negative and repeats for the same URL; a null URL hashes to 0.
                        val mediaId = imageUrl.hashCode().toLong()
                        // The photo URL is passed in both the third and fifth positions, while the
                        // video branch puts its URL second and a thumbnail fifth.
                        val mediaInfo = MediaInfo(
                            MediaUtils.buildUniqueName("ImageInstagram", mediaId),
                            null,
                            imageUrl,
                            null,
                            imageUrl,
                            ".jpg",
                            MediaType2.IMAGE,
                            System.currentTimeMillis(),
                            0L,
                            0L,
                            null,
                            false,
                            false,
                            "",
                        )
                        val mediaCollection = MediaCollection(
                            name = MediaUtils.buildUniqueName("ImageInstagram", mediaId)
                        )
                        mediaCollection.addMedia(mediaInfo)
                        result.addCollection(mediaCollection)
                    }
                    // Video
                    2 -> {
                        val videoUrl = getVideoUrl(item)
                        val mediaId = videoUrl.hashCode().toLong()
                        // Stays "" when "image_versions2" or its first candidate is missing;
                        // unlike getImageUrl, this thumbnail lookup never falls back to
                        // "image_versions".
                        var thumbUrl = ""
                        try {
                            val imgs = item.getJSONObject("image_versions2")
                            val candidates = imgs.getJSONArray("candidates")
                            // This local item shadows the outer item only within this block.
                            val item = candidates.getJSONObject(0)
                            thumbUrl = item.optString("url")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val mediaInfo = MediaInfo(
                            MediaUtils.buildUniqueName("VideoInstagram", mediaId),
                            videoUrl,
                            null,
                            null,
                            thumbUrl,
                            ".mp4",
                            MediaType2.VIDEO,
                            System.currentTimeMillis(),
                            0L,
                            0L,
                            null,
                            false,
                            false,
                            "",
                        )
                        val mediaCollection = MediaCollection(
                            name = MediaUtils.buildUniqueName("VideoInstagram", mediaId)
                        )
                        mediaCollection.addMedia(mediaInfo)
                        result.addCollection(mediaCollection)
                    }
                    // Carousel
                    8 -> {
                        // A carousel without "carousel_media" throws to the outer catch, ending
                        // processing of every remaining item.
                        val carouselMedia = item.getJSONArray("carousel_media")
                        for (j in 0 until carouselMedia.length()) {

                            val carouselItem = carouselMedia.getJSONObject(j)
                            // Only photo and video children are handled; any other child type,
                            // including a nested carousel, is skipped.
                            when (carouselItem.optInt("media_type")) {
                                // Photo
                                1 -> {
                                    val imageUrl = getImageUrl(carouselItem)
                                    val mediaId = imageUrl.hashCode().toLong()
                                    val mediaInfo = MediaInfo(
                                        MediaUtils.buildUniqueName("ImageInstagram", mediaId),
                                        null,
                                        imageUrl,
                                        null,
                                        imageUrl,
                                        ".jpg",
                                        MediaType2.IMAGE,
                                        System.currentTimeMillis(),
                                        0L,
                                        0L,
                                        null,
                                        false,
                                        false,
                                        "",
                                    )
                                    val mediaCollection = MediaCollection(
                                        name = MediaUtils.buildUniqueName("ImageInstagram", mediaId)
                                    )
                                    mediaCollection.addMedia(mediaInfo)
                                    result.addCollection(mediaCollection)
                                }
                                // Video
                                2 -> {
                                    val videoUrl = getVideoUrl(carouselItem)
                                    val mediaId = videoUrl.hashCode().toLong()
                                    var thumbUrl = ""
                                    try {
                                        val imgs = carouselItem.getJSONObject("image_versions2")
                                        val candidates = imgs.getJSONArray("candidates")
                                        val item = candidates.getJSONObject(0)
                                        thumbUrl = item.optString("url")
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    val mediaInfo = MediaInfo(
                                        MediaUtils.buildUniqueName("VideoInstagram", mediaId),
                                        videoUrl,
                                        null,
                                        null,
                                        thumbUrl,
                                        ".mp4",
                                        MediaType2.VIDEO,
                                        System.currentTimeMillis(),
                                        0L,
                                        0L,
                                        null,
                                        false,
                                        false,
                                        "",
                                    )
                                    val mediaCollection = MediaCollection(
                                        name = MediaUtils.buildUniqueName("VideoInstagram", mediaId)
                                    )
                                    mediaCollection.addMedia(mediaInfo)
                                    result.addCollection(mediaCollection)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Returns success when data is found, and otherwise an error whose exception class tells the
     * caller the cause: NotInternetException, UrlInvalidException, UrlPrivateException or the raw
     * exception.
     */
    @Throws(java.lang.Exception::class)
    suspend fun getInstagramData(url: String?): ResourceData<MediaCollectionList> {
        // Set only on the shortcode path, which then falls through to the final success return;
        // the fallback paths return directly.
        var gInstance = null as MediaCollectionList?
        try {
            // Null when the WebView has stored no cookie for the site.
            val cookie =
                CookieManager.getInstance().getCookie("https://www.instagram.com")
            val instagramHost = isInstagramUrl(url)
            val link = Jsoup.connect("${url}embed/")
            // The cookie and the desktop browser User-Agent are sent only when a cookie exists and
            // the host passes isInstagramUrl, so the Instagram cookie never goes to other hosts.
            // Both branches accept non-HTML content types.
            if (cookie == null || !instagramHost) link.ignoreContentType(true) else {
                link.header("cookie", cookie)
                link.header(
                    "User-agent",
                    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/62.0.3202.89 Safari/537.36"
                )
                link.ignoreContentType(true)
            }

            // For a non-2xx status Jsoup throws HttpStatusException, which the outer catch maps to
            // UrlInvalidException.
            val dataFinal = link.execute().parse().toString()

            if (dataFinal.isNullOrEmpty()) {
                return ResourceData.error(
                    null,
                    "URL is invalid",
                    UrlInvalidException("URL is invalid")
                )
            }

            val document = HtmlLoader.load(dataFinal)

            try {
                // Flag 32 is Pattern.DOTALL, so the lazy group can span newlines; it captures
                // everything after the "shortcode_media": key up to the first "</script>", and
                // that text must parse as JSON.
                val p =
                    Pattern.compile("shortcode_media\":(.*?)</script>", 32)
                val m = p.matcher(document)
                if (m.find()) {
                    // The parsed object is turned back into a string so Gson can bind it to
                    // InstagramData.
                    val obj = JSONObject(m.group(1))
                    val g = Gson()
                    val instagramData =
                        g.fromJson(obj.toString(), InstagramData::class.java)
                    gInstance = InstagramMapper.toMediaCollectionList(instagramData)
                } else {
                    // The first fallback reads a numeric media-id attribute from the embed page.
                    val mediaId =
                        Pattern.compile("media-id=\"([0-9]+)\"").matcher(document)
                    var newInfo: MediaCollectionList? = null
                    if (mediaId.find()) {
                        // With no stored cookie the API request carries an empty Cookie header.
                        newInfo = fetchMediaInfo(mediaId.group(1), cookie ?: "")
                    } else {
                        // The second fallback fetches the post URL itself; the Instagram API
                        // headers and cookie are added only for Instagram hosts.
                        val request = Request.Builder().url(url!!)
                            .addHeader("Accept", "*/*")
                            .addHeader("User-Agent", WebUtils.DEFAULT_USER_AGENT)
                        if (instagramHost) {
                            request.addHeader("x-asbd-id", MediaWebViewClient.instagramAsbdId)
                                .addHeader("x-csrftoken", MediaWebViewClient.instagramCsrfToken)
                                .addHeader("x-ig-app-id", MediaWebViewClient.instagramAppId)
                                .addHeader("Cookie", cookie ?: "")
                        }
                        val okHttpClient = OkHttpClient.Builder().build()
                        val response = okHttpClient.newCall(request.build()).execute()
                        // Only after a successful response is a "media_id" looked up, and it is
                        // searched for in the fetched page.
                        if (response.isSuccessful) {
                            // Only a plain "media_id":"digits" pair matches; the body is read once
                            // and the response is closed below in every case.
                            val jsonMediaId = Pattern.compile("\"media_id\":\"([0-9]+)\"")
                                .matcher(response.body()?.string() ?: "")
                            if (jsonMediaId.find()) {
                                newInfo = fetchMediaInfo(jsonMediaId.group(1), cookie ?: "")
                            }
                        }
                        response.close()
                    }
                    // Any non-null list counts as success, including the empty list that
                    // parseMediaItems returns for an unparseable API body.
                    if (newInfo != null) {
                        gInstance = newInfo
                        return ResourceData.success(gInstance)
                    }
                    // Reached when no id is found or the API request fails.
                    return ResourceData.error(
                        null,
                        "URL is private",
                        UrlPrivateException("URL is private")
                    )
                }
            } catch (e: java.lang.Exception) {
                // Every failure in the extraction stage is reported as private, including network
                // errors from OkHttp, JSON or Gson parse errors, and the NullPointerException from
                // url!!. For example, an UnknownHostException raised by OkHttp here becomes "URL
                // is private", while the same error from Jsoup becomes NotInternetException.
                return ResourceData.error(
                    null,
                    "URL is private",
                    UrlPrivateException("URL is private")
                )
            }
        } catch (e: java.lang.Exception) {
            // This catch only sees failures from the cookie lookup, the Jsoup fetch and
            // HtmlLoader.load; the message may be "" when the exception has none.
            val errorMsg = e.message ?: ""
            return when (e) {
                is UnknownHostException -> {
                    ResourceData.error(
                        null,
                        errorMsg,
                        NotInternetException()
                    )
                }

                is HttpStatusException -> {
                    ResourceData.error(
                        null,
                        errorMsg,
                        UrlInvalidException(e.message)
                    )
                }

                else -> {
                    ResourceData.error(null, errorMsg, e)
                }
            }
        }
        // Only the shortcode path reaches this line, carrying whatever InstagramMapper returned.
        return ResourceData.success(gInstance)
    }
}
