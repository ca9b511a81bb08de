/*
 * Turns a link's primary URL into HLS stream entries and reports the outcome through the
 * extractor's live data. The playlist is fetched once: for a master playlist, HlsParser fetches
 * and parses each variant into its own StreamState, while a media playlist's segments fill a main
 * StreamState. States that gathered segments are stored in StreamStateRegistry, then wrapped as
 * one MediaInfo each inside a single MediaCollection that is posted as success; when there are
 * none, an error is posted instead. HlsParser.defaultPrefix persists between calls: a live
 * playlist sets it, and later links that nearly match it are skipped.
 */
package app.extractor

import android.text.TextUtils
import app.image.MediaUtils
import app.media.MediaType
import com.dorvetor.freedownloadvideo.MyApplication
import data.resource.ResourceData
import okhttp3.Request
import org.json.JSONObject
import video.stream.HlsParser
import video.stream.HttpClients
import video.stream.StreamState
import video.stream.StreamStateRegistry
import java.io.BufferedReader
import java.io.StringReader
import java.net.URI
import java.net.URISyntaxException
import java.util.regex.Pattern

suspend fun processData(state: MediaExtractor2.ExtractionJob, viewModel: MediaExtractor) {
    val link = state.link

    val processParseHls = HlsParser()

    val item = link.primaryData
    val s = MyApplication.appContext
    val streamStates = ArrayList<StreamState>()

    // The labelled block lets each skip condition jump straight to publishing whatever states were
    // gathered so far.
    run checkLink@{
        if (!TextUtils.isEmpty(item)) {
            // Skip links that mostly share the prefix of a live playlist seen before
            if (!TextUtils.isEmpty(HlsParser.defaultPrefix) && item.length > HlsParser.defaultPrefix.length) {
                var mismatches = 0
                for (position in 0 until HlsParser.defaultPrefix.length) {
                    if (HlsParser.defaultPrefix.get(position) != item.get(position)) {
                        mismatches++
                    }
                }
                if (mismatches < HlsParser.defaultPrefix.length / 3) {
                    return@checkLink
                }
            }
            // Collects the segments of a media playlist, labelled with quality 720.
            val mainState = StreamState()
            mainState.qualityValue = 720
            try {
                val newBuilder = Request.Builder()
                newBuilder.url(item)
                if (!TextUtils.isEmpty("")) {
                    newBuilder.header("Referer", "")
                }
                if (!TextUtils.isEmpty("")) {
                    newBuilder.header("User-Agent", "")
                } else {
                    newBuilder.header(
                        "User-Agent",
                        "Mozilla/5.0 (Linux; U; Android 7.1.2; en-us; G011A Build/JOP24G) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/68.0.3440.91 Mobile Safari/537.36"
                    )
                }
                if (!TextUtils.isEmpty(null) && !TextUtils.isEmpty(null) && !TextUtils.isEmpty("(https://www4.javhdporn.net/.*)|(https://netflav.com/.*)")) {
                    throw NullPointerException()
                }
                // When the URI cannot be parsed, the Host header is simply left out.
                var host: String? = null
                try {
                    host = URI(item).host
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
                if (host != null) {
                    newBuilder.header("Host", host)
                }
                val request = newBuilder.build()
                val response = HttpClients.getTlsClient()
                    .newCall(request).execute()
                // Holds the downloadKey result for the main playlist. It stays empty when there is
                // no key or the method is unsupported, and is passed to buildPayload.
                var modifyKey: String? = ""
                if (response.isSuccessful) {
                    try {
                        // A missing or unparsable Content-Length does not stop the read; only a
                        // declared size above the limit does.
                        val contentLength: String? = response.header("Content-Length")
                        // Bodies over 3 MB are not treated as playlists
                        if (contentLength != null && !contentLength.isEmpty() && java.lang.Long.parseLong(contentLength) > 3145728) {
                            response.close()
                            return@checkLink
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Relative URIs resolve against the URL after redirects: for .../v/index.m3u8
                    // the prefix is .../v/, trailing slash included.
                    val finalUrl = response.request().url().toString()
                    val origin = HlsParser.originOf(finalUrl)
                    val prefix = finalUrl.substring(0, finalUrl.lastIndexOf('/') + 1)
                    val body = response.body()!!.string()
                    val lineReader = BufferedReader(StringReader(body))
                    var readLine = lineReader.readLine()
                    // A body whose first line is not #EXTM3U leaves mainState empty, so mainState
                    // is not kept.
                    if (!TextUtils.isEmpty(readLine) && readLine.equals(
                            "#EXTM3U",
                            ignoreCase = true
                        )
                    ) {
                        // A live playlist: remember its prefix and skip it
                        if (body.contains("#EXTINF:") && !body.contains("#EXT-X-ENDLIST")) {
                            // Unlike the request prefix, this one stops before the last slash; the
                            // prefix check at the top of later calls compares against it.
                            val livePrefix = item.substring(0, item.lastIndexOf('/'))
                            HlsParser.defaultPrefix = livePrefix
                            return@checkLink
                        }
                        // mapUri is the current #EXT-X-MAP init segment handed to each segment.
                        // lastMapUri trails it by one line, because the MAP branch skips the
                        // update at the bottom of the loop.
                        var lastMapUri = ""
                        var mapUri = lastMapUri
                        while (true) {
                            readLine = lineReader.readLine()
                            if (readLine == null) {
                                break
                            }
                            if (readLine.startsWith("#EXT-X-MAP:URI=")) {
                                // Starting at 16 skips the directive and the opening quote; the
                                // last character, the closing quote, is dropped.
                                mapUri = readLine.substring(16, readLine.length - 1)
                                continue
                            }
                            if (readLine.startsWith("#EXTINF")) {
                                val segmentUrl = lineReader.readLine()
                                HlsParser.addSegment(mapUri, segmentUrl, origin, prefix, mainState)
                            } else if (readLine.startsWith("#EXT-X-STREAM-INF")) {
                                // The next line's URI is resolved and fetched into its own
                                // StreamState, which is kept only if it collected segments.
                                val variantQuality = HlsParser.parseQuality(readLine)
                                val variantState = StreamState()
                                variantState.qualityValue = variantQuality
                                HlsParser.parsePlaylist(
                                    HlsParser.resolveUrl(
                                        lineReader.readLine(),
                                        origin,
                                        prefix
                                    ), variantState
                                )
                                if ((if (variantState.evenSegments
                                        .length() > variantState.oddSegments.length()
                                ) variantState.evenSegments.length() else variantState.oddSegments
                                    .length()) > 0
                                ) {
                                    mainState.buildPayload("")
                                    streamStates.add(variantState)
                                }
                                // Restores the map in force one line earlier, so a MAP tag placed
                                // directly before a variant entry is not carried on to later
                                // segments.
                                mapUri = lastMapUri
                            } else if (readLine.startsWith("#EXT-X-KEY")) {
                                // Group 1 is the method and group 2 the key URI; the IV is matched
                                // but unused. NONE is ignored and AES-128 downloads the key. Any
                                // other method clears the key and ends the parse, so segments
                                // after it are not added.
                                val matcher = Pattern.compile("#EXT-X-KEY:METHOD=(.*?),\\s*URI=\"(.*?)\"(,\\s*IV=.*)?").matcher(readLine)
                                if (matcher.find()) {
                                    val group = matcher.group(1)
                                    if (group == null || group != "NONE") {
                                        if (group == null || group != "AES-128") {
                                            // Unsupported encryption: drop the key and stop reading
                                            modifyKey = ""
                                            break
                                        }
                                        val keyUri = matcher.group(2)
                                        if (keyUri != null && !keyUri.isEmpty()) {
                                            modifyKey = HlsParser.downloadKey(HlsParser.resolveUrl(keyUri, origin, prefix))
                                        }
                                    }
                                }
                            } else if (readLine == "#EXT-X-DISCONTINUITY") {
                                mainState.discontinuities++
                            }
                            lastMapUri = mapUri
                        }
                    }
                }
                response.close()

                // The main state is kept only if the larger of its two segment arrays is
                // non-empty, and it is appended after any variants.
                if ((if (mainState.evenSegments.length() > mainState.oddSegments
                        .length()
                ) mainState.evenSegments.length() else mainState.oddSegments
                    .length()) > 0
                ) {
                    mainState.buildPayload(modifyKey)
                    streamStates.add(mainState)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    // Replaced on every call, with an empty list when nothing was found.
    StreamStateRegistry.states = streamStates

    if (streamStates.isEmpty()) {
        viewModel.liveData.postValue(ResourceData.errorNoData(""))
    } else {
        val streamStates: List<StreamState> = StreamStateRegistry.states
        val linkPageImage: String? = null
        val streamSegmentList = MediaCollectionList()
        val streamSegmentData = MediaCollection(ArrayList(), MediaUtils.buildTimestampedName(link.title), link.extraThree, 0)

        // Walking backwards puts the main state first, since it was added last, followed by the
        // variants in reverse playlist order.
        for (j in streamStates.indices.reversed()) {
            val streamState = streamStates[j]
            val quality = streamState.qualityValue
            var segmentJsonString: String

            // The larger segment array becomes the item's videoSrc, as JSON of the form {"prefix":
            // ..., "ts": [...]}; on a tie, oddSegments is used.
            if (streamState.evenSegments.length() > streamState.oddSegments.length()) {
                val o = JSONObject()
                try {
                    o.put("prefix", streamState.params.optString("prefix"))
                    o.put("ts", streamState.evenSegments)
                } catch (ignored: Exception) {
                }
                segmentJsonString = o.toString()
            } else {
                val o = JSONObject()
                try {
                    o.put("prefix", streamState.params.optString("prefix"))
                    o.put("ts", streamState.oddSegments)
                } catch (ignored: Exception) {
                }
                segmentJsonString = o.toString()
            }
            // Each item carries the segment JSON as videoSrc, the quality as text, link.extraThree
            // as thumbnail, a .mp4 extension and isHlsFile set to true.
            streamSegmentData.addMedia(
                MediaInfo(
                    MediaUtils.buildTimestampedName(link.title),
                    segmentJsonString,
                    linkPageImage,
                    quality.toString() + "",
                    link.extraThree,
                    ".mp4",
                    MediaType.VIDEO,
                    System.currentTimeMillis(),
                    0,
                    0,
                    link.linkPage,
                    false,
                    false,
                    "",
                    null,
                    null,
                    null,
                    true
                )
            )
        }
        streamSegmentList.add(streamSegmentData)

        // For HLS playlist
        viewModel.liveData.postValue(ResourceData.success(streamSegmentList))
    }
}
