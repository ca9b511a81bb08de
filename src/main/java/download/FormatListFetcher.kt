/*
 * Handles one entry of a media list. Only a JSONObject whose format is mp4 and whose remote flag
 * is true is used; all other entries are ignored. For such an entry it fetches videoUrl with the
 * caller's headers plus browser cookies and a default user agent, then parses the reply as a JSON
 * array of formats. It adds one MediaCollection to the dispatcher and fills it with a MediaInfo
 * for each usable format. The request is synchronous and runs on the calling thread.
 */
package download

import android.webkit.CookieManager
import app.extractor.MediaCollection
import app.extractor.MediaCollectionList
import app.extractor.MediaInfo
import app.extractor.ScriptLink
import org.jsoup.Jsoup
import app.image.MediaUtils
import app.media.MediaType
import app.util.forEachItem
import org.json.JSONArray
import org.json.JSONObject
import webview.ui.WebUtils

class FormatListFetcher(
  private val requestHeaders: HashMap<String, String>, private val title: String,
  private val info: ScriptLink, private val durationSeconds: Int,
  private val label: String, private val dispatcher: MediaCollectionList
) : (Int, Any?) -> Unit {

  override fun invoke(index: Int, media: Any?) {
    if (media !is JSONObject) return
    // getString throws a JSONException when videoUrl or format is absent, so such an entry aborts
    // the call instead of being skipped.
    val videoUrl = media.getString("videoUrl")

    if (media.getString("format") == "mp4" && media.optBoolean("remote")) {
      val cookieManager = CookieManager.getInstance()
      val cookieString = cookieManager.getCookie(videoUrl)
      val headerMaps: HashMap<String, String> = hashMapOf()
      // The cookie header is only set when CookieManager returns cookies for this URL.
      cookieString?.let { headerMaps["cookie"] = it }
      headerMaps["User-Agent"] = WebUtils.DEFAULT_USER_AGENT
      val body = Jsoup.connect(videoUrl)
        .apply {
          headers(requestHeaders)
          // headerMaps is applied second, so its cookie and User-Agent replace any same-named keys
          // in requestHeaders.
          headers(headerMaps)
          // Without this, Jsoup rejects a response whose content type is not HTML or XML, such as
          // JSON.
          ignoreContentType(true)
        }
        .execute()
        .body().toString()

      // Throws a JSONException if the body is not a JSON array.
      val formats = JSONArray(body)
      // An empty title falls back to info.title; a 45-character title is cut to its first 30
      // characters, and a 12-character title is kept whole.
      val collectionName = MediaUtils.buildTimestampedName(
        title.takeIf { it.isNotEmpty() }
          ?.substring(0, 30.coerceAtMost(title.length))
          ?: run { info.title }
      )
      // The collection stores its duration in seconds, while each MediaInfo below gets
      // milliseconds.
      val collection = MediaCollection(
        name = collectionName,
        thumbnail = label,
        duration = durationSeconds.toLong()
      )
      // The collection is added before it is filled, so it still reaches the dispatcher when no
      // format passes the check below.
      dispatcher.add(collection)

      formats.forEachItem { _, item ->
        if (item !is JSONObject) return@forEachItem

        val itemVideoUrl = item.optString("videoUrl")
        val itemFormat = item.optString("format")
        val quality = item.optString("quality")

        // optString returns an empty string for absent keys, so an item missing any of the three
        // fields is skipped.
        if (itemVideoUrl.isNotEmpty() && itemFormat.isNotEmpty() && quality.isNotEmpty()) {
          val itemName = MediaUtils.buildTimestampedName(
            title.takeIf { it.isNotEmpty() }
              ?.substring(0, 30.coerceAtMost(title.length))
              ?: run { info.title }
          )
          // The extension is always .mp4. linkPage and referer both take info.primaryData. A
          // duration of 90 seconds is stored as 90000.
          val mediaItem = MediaInfo(
            itemName,
            itemVideoUrl,
            null,
            quality = quality,
            label,
            ".mp4",
            mediaType = MediaType.VIDEO,
            createAt = System.currentTimeMillis(),
            0L,
            duration = durationSeconds.toLong() * 1000,
            linkPage = info.primaryData,
            false,
            false,
            "",
            referer = info.primaryData,
          )
          collection.addMedia(mediaItem)
        }
      }
    }
  }
}
