/*
 * Receives calls from JavaScript in a WebView through its @JavascriptInterface methods and turns
 * reported links, scripts or JSON into a SourceType plus a ScriptLink or FacebookVideoInfo for the
 * single listener. Many callbacks share lastSource to drop a value equal to the last one recorded,
 * so repeated page events reach the listener once per change, while others record lastSource
 * without checking it or ignore it. tk must fill the TikTok author map before getTk can match
 * against it, and setLinkPage empties the links onProcessCommon accumulates. Several interface
 * methods have empty bodies here.
 */
package app.extractor

import android.text.TextUtils
import android.util.ArrayMap
import android.webkit.JavascriptInterface
import app.image.isSupportedVideoLink
import com.dorvetor.freedownloadvideo.ConfigManager
import org.json.JSONObject
import app.extractor.JsBridgeApi.FacebookVideoInfo
import app.extractor.MediaExtractor2.SourceType
import video.stream.HlsParser

/**
 * WebView calls these methods on its own background thread, not the main thread, so the listener
 * runs there and must switch threads before touching views.
 */
class VideoSiteBridge : JsBridgeApi {

    /**
     * While null, every event is dropped, though dedup state is still updated.
     */
    var listener: ((SourceType, ScriptLink) -> Unit)? = null

    /**
     * Compared by plain string equality against the newest value only, and shared by all
     * callbacks, not kept per site.
     */
    var lastSource = ""
    /**
     * Empty until the first m3u8Utils call, which disables the near-duplicate check on that call.
     */
    private var lastM3u8Url = ""
    /**
     * Maps author uniqueId to downloadAddr as filled by tk; a repeated id overwrites, and no
     * method here clears it.
     */
    private val tiktokLinks = ArrayMap<String, String>()
    /**
     * Key and value are the same string, so a repeated src is stored once; HashMap iteration order
     * is unspecified, so the joined order is too.
     */
    private val collectedLinks = HashMap<String, String>()

    @JavascriptInterface
    override fun commonSuc(str: String) {
    }

    @JavascriptInterface
    override fun walkSuc() {
    }

    @JavascriptInterface
    override fun drink(str: String) {
        // No dedup and no lastSource update, so every call reaches the listener.
        listener?.invoke(SourceType.TWITTER_POST, ScriptLink(str, "TWITTER_POST"))
    }

    @JavascriptInterface
    override fun drinkSuc() {
    }

    @JavascriptInterface
    override fun fbEat(src: String, videoId: String) {
        // Passes an empty third argument, unlike processVideoFacebook which passes the video URL.
        listener?.invoke(
            SourceType.FACEBOOK_VIDEO,
            FacebookVideoInfo(src, videoId, "")
                .also { it.title = "Facebook" })
    }

    @JavascriptInterface
    override fun fbNewStyle(src: String) {
    }

    @JavascriptInterface
    override fun fbProcessImage(src: String) {
        // Records lastSource without checking it, so repeats still fire, yet later dedup checks
        // compare against this value.
        lastSource = src
        listener?.invoke(SourceType.IMAGE_COMMON, ScriptLink(src, "Image", ""))
    }

    @JavascriptInterface
    override fun fbProcessVideo(src: String) {
        lastSource = src
        listener?.invoke(SourceType.COMMON_NEXT, ScriptLink(src, "Video", ""))
    }

    @JavascriptInterface
    override fun getTk(source: String) {
        tiktokLinks.apply {
            // return@apply leaves only the apply block, which here ends getTk when the remote
            // config is disabled.
            if (!ConfigManager.getConfigRemote().isEnabled()) return@apply
            try {
                // The first key that appears anywhere in source wins, so a short id such as "ali"
                // also matches a source containing "alice", and ArrayMap order decides between
                // multiple matches.
                keys.forEach {
                    if (source.contains(it)) {
                        lastSource = source
                        listener?.invoke(
                            SourceType.COMMON,
                            ScriptLink(get(it) ?: "", "Tiktok", "")
                        )

                        // Non-local return out of the inline forEach ends getTk after the first
                        // match.
                        return
                    }
                }
            } catch (e: Exception) {
                // A failure is printed and swallowed, and the listener is not called.
                e.printStackTrace()
            }
        }
    }

    @JavascriptInterface
    override fun light(source: Int) {
    }

    @JavascriptInterface
    override fun m3u8Utils(url: String, linkPage: String) {
        // The near-duplicate filter runs only when linkPage lacks that host and a previous
        // playlist URL exists.
        if (!linkPage.contains("https://xhwide4.com/") && !TextUtils.isEmpty(lastM3u8Url)) {
            // Only a URL longer than the previous one is compared, so an equal or shorter URL
            // always passes.
            if (url.length > lastM3u8Url.length) {
                // Check for duplicate video link
                var count = 0
                // Compares positions 0 until min(prefix length, previous length); the new URL is
                // longer, so both indices are valid. A null prefix gives no positions, count 0,
                // and 0 < 0 lets the URL through.
                for (i in HlsParser.defaultPrefix.orEmpty().take(lastM3u8Url.length).indices) {
                    if (lastM3u8Url.toCharArray()[i] != url.toCharArray()[i]) {
                        count++
                    }
                }
                // Fewer differences than a third of the prefix length means a variant of the last
                // URL, dropped without updating lastM3u8Url. With a 30-char prefix, 4 differences
                // is below 10 and is skipped.
                if (count < HlsParser.defaultPrefix.orEmpty().length / 3) {
                    return
                }
            }
        }
        // Updated before the lastSource check, so even a URL equal to lastSource becomes the next
        // comparison base.
        lastM3u8Url = url
        if (lastSource == url) return
        lastSource = url

        listener?.invoke(SourceType.M3U8, ScriptLink(url, "Video"))
    }

    @JavascriptInterface
    override fun moon(src: String) {
    }

    @JavascriptInterface
    override fun onDebug(src: String) {
    }

    @JavascriptInterface
    override fun onProcessCommon(src: String) {
        // Added before the dedup check, so a repeated src still stays collected.
        collectedLinks[src] = src
        if (lastSource == src) return
        lastSource = src

        // The listener receives every link collected since setLinkPage joined with the fixed
        // separator, not only src; after "a" then "b" it may get either order.
        listener?.invoke(
            SourceType.COMMON, ScriptLink(
                collectedLinks.toList().joinToString(".01mfdas12-+") { it.second },
                "Video", ""
            )
        )
    }

    @JavascriptInterface
    override fun onProcessDrTuber(src: String) {
        // Only the immediately previous value is compared: reporting A, B, A forwards A twice.
        if (lastSource == src) return
        lastSource = src

        listener?.invoke(SourceType.DRTUBER, ScriptLink(src, "DrTuber", ""))
    }

    @JavascriptInterface
    override fun onProcessIPorntv(api: String) {
        if (lastSource == api) return
        lastSource = api

        listener?.invoke(SourceType.IPORNTV, ScriptLink(api, "Renvoro", ""))
    }

    @JavascriptInterface
    override fun onProcessLink(api: String) {
        // Rejected links return before touching lastSource, so they do not disturb dedup.
        if (!api.isSupportedVideoLink()) {
            return
        }
        if (lastSource == api) return
        lastSource = api

        listener?.invoke(SourceType.PROCESS_LINK, ScriptLink(api, "Video"))
    }

    @JavascriptInterface
    override fun onProcessDraneza(api: String) {
        if (lastSource == api) return
        lastSource = api

        listener?.invoke(SourceType.DRANEZA, ScriptLink(api, "Draneza", ""))
    }

    @JavascriptInterface
    override fun onProcessPornHD(src: String) {
        if (lastSource == src) return
        lastSource = src

        listener?.invoke(SourceType.PORNHD, ScriptLink(src, "PornHD"))
    }

    @JavascriptInterface
    override fun onProcessMeldeDex(script: String) {
        if (lastSource == script) return
        lastSource = script

        listener?.invoke(SourceType.MELDEDEX, ScriptLink(script, "MeldeDex", ""))
    }

    @JavascriptInterface
    override fun onProcessSunPorno(src: String) {
        if (lastSource == src) return
        lastSource = src

        listener?.invoke(SourceType.SUNPORNO, ScriptLink(src, "SunPorno", ""))
    }

    @JavascriptInterface
    override fun onProcessThumbzilla(src: String) {
        if (lastSource == src) return
        lastSource = src

        listener?.invoke(SourceType.THUMBZILLA, ScriptLink(src, "Thumbzilla", ""))
    }

    @JavascriptInterface
    override fun onProcessTnaflix(src: String) {
        if (lastSource == src) return
        lastSource = src

        listener?.invoke(SourceType.TNAFLIX, ScriptLink(src, "Tnaflix", ""))
    }

    @JavascriptInterface
    override fun onProcessTube8(script: String) {
        if (lastSource == script) return
        lastSource = script

        listener?.invoke(SourceType.TUBE8, ScriptLink(script, "Tube8", ""))
    }

    @JavascriptInterface
    override fun onProcessZbporn(src: String) {
        if (lastSource == src) return
        lastSource = src

        listener?.invoke(SourceType.ZBPORN, ScriptLink(src, "Zbporn", ""))
    }

    @JavascriptInterface
    override fun onShowAds() {
    }

    @JavascriptInterface
    override fun process9GagVideo(src: String) {
        // Forwarded under TUMBLR_VIDEO with no dedup, like processImgurVideo and
        // processTumblrVideo.
        listener?.invoke(
            SourceType.TUMBLR_VIDEO,
            ScriptLink(src, "_9gag", "")
        )
    }

    @JavascriptInterface
    override fun processDailymotion(api: String) {
        if (lastSource == api) {
            return
        }
        lastSource = api

        listener?.invoke(
            SourceType.DAILYMOTION,
            ScriptLink(api, "Dailymotion", "")
        )
    }

    @JavascriptInterface
    override fun processImageFacebook(imageResource: String) {
        listener?.invoke(
            SourceType.FACEBOOK_IMAGE,
            ScriptLink(imageResource, "Facebook")
        )
    }

    @JavascriptInterface
    override fun processImgurVideo(src: String) {
        // No dedup; each call fires.
        listener?.invoke(SourceType.TUMBLR_VIDEO, ScriptLink(src, "Imgur", ""))
    }

    @JavascriptInterface
    override fun processInstagram(idPost: String) {
        // Dedups against lastSource, but walk records it unconditionally, so the two interfere.
        if (lastSource == idPost) {
            return
        }
        lastSource = idPost

        listener?.invoke(
            SourceType.INSTAGRAM,
            ScriptLink(idPost, "Instagram")
        )
    }

    @JavascriptInterface
    override fun processTiktok(link: String) {
        if (lastSource == link) {
            return
        }
        lastSource = link

        listener?.invoke(
            SourceType.TIKTOK,
            ScriptLink(link, "Tiktok")
        )
    }

    @JavascriptInterface
    override fun processTumblrImage(src: String) {
        if (lastSource == src) {
            return
        }
        lastSource = src

        listener?.invoke(SourceType.TUMBLR_IMAGE, ScriptLink(src, "Tumblr", ""))
    }

    @JavascriptInterface
    override fun processTumblrVideo(src: String) {
        // No dedup and lastSource untouched.
        listener?.invoke(SourceType.TUMBLR_VIDEO, ScriptLink(src, "Tumblr", ""))
    }

    @JavascriptInterface
    override fun processTwitter(imageLink: String) {
        if (lastSource == imageLink) {
            return
        }
        lastSource = imageLink

        listener?.invoke(
            SourceType.TWITTER_IMAGE,
            ScriptLink(imageLink, "Twitter")
        )
    }

    @JavascriptInterface
    override fun processVideoFacebook(
        vidSrc: String,
        vidID: String,
        videoURL: String,
        thumbnail: String,
    ) {
        // No dedup; the thumbnail travels in extraThree.
        listener?.invoke(
            SourceType.FACEBOOK_VIDEO,
            FacebookVideoInfo(vidSrc, vidID, videoURL).also {
                it.title = "Facebook"
                it.extraThree = thumbnail
            })
    }

    @JavascriptInterface
    override fun progressPinterestImage(src: String) {
        if (lastSource == src) {
            return
        }
        lastSource = src

        listener?.invoke(
            SourceType.PINTEREST_IMAGE,
            ScriptLink(src, "Pinterest", "")
        )
    }

    @JavascriptInterface
    override fun progressPinterestVideo(src: String) {
        if (lastSource == src) {
            return
        }
        lastSource = src

        listener?.invoke(
            SourceType.PINTEREST_VIDEO,
            ScriptLink(src, "Pinterest", "")
        )
    }

    @JavascriptInterface
    override fun progressVimeo(linkUrlConfig: String) {
        if (lastSource == linkUrlConfig) {
            return
        }
        lastSource = linkUrlConfig

        listener?.invoke(SourceType.VIMEO, ScriptLink(linkUrlConfig, "Vimeo"))
    }

    @JavascriptInterface
    override fun progressVlive(api: String) {
        if (lastSource == api) {
            return
        }
        lastSource = api

        listener?.invoke(SourceType.VLIVE, ScriptLink(api, "VLive"))
    }

    @JavascriptInterface
    override fun runI(src: String) {
        // No dedup; IMAGE_COMMON is sent with the "Video" label.
        lastSource = src

        listener?.invoke(SourceType.IMAGE_COMMON, ScriptLink(src, "Video", ""))
    }

    @JavascriptInterface
    override fun runV(src: String, src2: String) {
        lastSource = src

        // The second source goes in extraThree.
        listener?.invoke(
            SourceType.COMMON_NEXT,
            ScriptLink(src, "Video", "", extraThree = src2)
        )
    }

    @JavascriptInterface
    override fun setLinkPage(link: String) {
        // Leaves lastSource alone, so a first link on the new page equal to the last one is
        // collected but not forwarded.
        collectedLinks.clear()
    }

    @JavascriptInterface
    override fun teacher(linkPage: String, title: String, json: String) {
        // Dedups on the JSON text; title becomes the ScriptLink label.
        if (lastSource == json) return
        lastSource = json

        listener?.invoke(
            SourceType.PROCESS_LINK,
            ScriptLink(json, title)
        )
    }

    @JavascriptInterface
    override fun tiktokVideo(url: String) {
        // The config gate precedes dedup, so a disabled config leaves lastSource unchanged.
        if (!ConfigManager.getConfigRemote().isEnabled()) {
            return
        }
        if (lastSource == url) return
        lastSource = url

        listener?.invoke(SourceType.COMMON, ScriptLink(url, "Tiktok", ""))
    }

    @JavascriptInterface
    override fun tk(json: String) {
        tiktokLinks.apply {
            try {
                // Expects an object with itemList whose items hold author.uniqueId and
                // video.downloadAddr; a bad item throws, keeping entries stored before it and
                // skipping the rest.
                val dataJson = JSONObject(json)
                val itemList = dataJson.getJSONArray("itemList")
                for (i in 0 until itemList.length()) {
                    val au = itemList.getJSONObject(i).getJSONObject("author")
                    val v = itemList.getJSONObject(i).getJSONObject("video")
                    put(au.getString("uniqueId"), v.getString("downloadAddr"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JavascriptInterface
    override fun tree_fail() {
    }

    @JavascriptInterface
    override fun walk(src: String) {
        // Records lastSource unconditionally and always fires as INSTAGRAM.
        lastSource = src

        listener?.invoke(SourceType.INSTAGRAM, ScriptLink(src, "Instagram"))
    }

}
