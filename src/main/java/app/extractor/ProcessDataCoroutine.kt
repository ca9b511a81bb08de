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

    run checkLink@{
        if (!TextUtils.isEmpty(item)) {
            // Skip links that mostly share the prefix of a live playlist seen before
            if (!TextUtils.isEmpty(HlsParser.defaultPrefix) && item.length > HlsParser.defaultPrefix.length) {
                var i2 = 0
                for (i3 in 0 until HlsParser.defaultPrefix.length) {
                    if (HlsParser.defaultPrefix.get(i3) != item.get(i3)) {
                        i2++
                    }
                }
                if (i2 < HlsParser.defaultPrefix.length / 3) {
                    return@checkLink
                }
            }
            val streamState2 = StreamState()
            streamState2.qualityValue = 720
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
                var host: String? = null
                try {
                    host = URI(item).host
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
                if (host != null) {
                    newBuilder.header("Host", host)
                }
                val header = newBuilder.build()
                val execute = HttpClients.getTlsClient()
                    .newCall(header).execute()
                var modifyKey: String? = ""
                if (execute.isSuccessful) {
                    try {
                        val header2: String? = execute.header("Content-Length")
                        // Bodies over 3 MB are not treated as playlists
                        if (header2 != null && !header2.isEmpty() && java.lang.Long.parseLong(header2) > 3145728) {
                            execute.close()
                            return@checkLink
                        }
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                    val execute1 = execute
                    val availableByte = execute1.request().url().toString()
                    val origin = HlsParser.originOf(availableByte)
                    val prefix = availableByte.substring(0, availableByte.lastIndexOf('/') + 1)
                    val str3 = execute1.body()!!.string()
                    val lineReader = BufferedReader(StringReader(str3))
                    var readLine = lineReader.readLine()
                    if (!TextUtils.isEmpty(readLine) && readLine.equals(
                            "#EXTM3U",
                            ignoreCase = true
                        )
                    ) {
                        // A live playlist: remember its prefix and skip it
                        if (str3.contains("#EXTINF:") && !str3.contains("#EXT-X-ENDLIST")) {
                            val substring2 = item.substring(0, item.lastIndexOf('/'))
                            HlsParser.defaultPrefix = substring2
                            return@checkLink
                        }
                        var str4 = ""
                        var str5 = str4
                        while (true) {
                            readLine = lineReader.readLine()
                            if (readLine == null) {
                                break
                            }
                            if (readLine.startsWith("#EXT-X-MAP:URI=")) {
                                str5 = readLine.substring(16, readLine.length - 1)
                                continue
                            }
                            if (readLine.startsWith("#EXTINF")) {
                                val readLine2 = lineReader.readLine()
                                HlsParser.addSegment(str5, readLine2, origin, prefix, streamState2)
                            } else if (readLine.startsWith("#EXT-X-STREAM-INF")) {
                                val processData = HlsParser.parseQuality(readLine)
                                val streamState3 = StreamState()
                                streamState3.qualityValue = processData
                                HlsParser.parsePlaylist(
                                    HlsParser.resolveUrl(
                                        lineReader.readLine(),
                                        origin,
                                        prefix
                                    ), streamState3
                                )
                                if ((if (streamState3.evenSegments
                                        .length() > streamState3.oddSegments.length()
                                ) streamState3.evenSegments.length() else streamState3.oddSegments
                                    .length()) > 0
                                ) {
                                    streamState2.buildPayload("")
                                    streamStates.add(streamState3)
                                }
                                str5 = str4
                            } else if (readLine.startsWith("#EXT-X-KEY")) {
                                val matcher = Pattern.compile("#EXT-X-KEY:METHOD=(.*?),\\s*URI=\"(.*?)\"(,\\s*IV=.*)?").matcher(readLine)
                                if (matcher.find()) {
                                    val group = matcher.group(1)
                                    if (group == null || group != "NONE") {
                                        if (group == null || group != "AES-128") {
                                            // Unsupported encryption: drop the key and stop reading
                                            modifyKey = ""
                                            break
                                        }
                                        val str6 = matcher.group(2)
                                        if (str6 != null && !str6.isEmpty()) {
                                            modifyKey = HlsParser.downloadKey(HlsParser.resolveUrl(str6, origin, prefix))
                                        }
                                        val str7 = matcher.group(3)
                                        if (str7 != null && !str7.isEmpty()) {
                                            str7.substring(str7.indexOf("IV=") + 3)
                                        }
                                    }
                                }
                            } else if (readLine == "#EXT-X-DISCONTINUITY") {
                                streamState2.discontinuities++
                            }
                            str4 = str5
                        }
                    }
                }
                execute.close()

                if ((if (streamState2.evenSegments.length() > streamState2.oddSegments
                        .length()
                ) streamState2.evenSegments.length() else streamState2.oddSegments
                    .length()) > 0
                ) {
                    streamState2.buildPayload(modifyKey)
                    streamStates.add(streamState2)
                }
            } catch (e4: Exception) {
                e4.printStackTrace()
            }
        }
    }
    StreamStateRegistry.states = streamStates

    if (streamStates.isEmpty()) {
        viewModel.liveData.postValue(ResourceData.errorNoData(""))
    } else {
        val streamStates: List<StreamState> = StreamStateRegistry.states
        val linkPageImage: String? = null
        val streamSegmentList = MediaCollectionList()
        val streamSegmentData = MediaCollection(ArrayList(), MediaUtils.buildTimestampedName(link.title), link.extraThree, 0)

        for (j in streamStates.indices.reversed()) {
            val streamState = streamStates[j]
            val quality = streamState.qualityValue
            var segmentJsonString: String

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
