package app.extractor2

import org.jsoup.Jsoup
import org.json.JSONObject
import video.stream.HlsParser
import video.stream.StreamState

/**
 * Splits an HLS master playlist into its variants: one Chunk per #EXT-X-STREAM-INF, its quality
 * the variant's height and its url the segment list ({"prefix", "ts"}) that the HLS download reads.
 */
object CdnResolver {
    class Chunk(val quality: String, val url: String)

    fun resolve(url: String): List<Chunk> {
        val body = Jsoup.connect(url).ignoreContentType(true).execute().body()
        val origin = HlsParser.originOf(url)
        val prefix = url.substring(0, url.lastIndexOf('/') + 1)
        val lines = body.lines()
        val chunks = ArrayList<Chunk>()
        lines.forEachIndexed { i, line ->
            if (line.startsWith("#EXT-X-STREAM-INF") && i + 1 < lines.size) {
                val state = StreamState()
                HlsParser.parsePlaylist(HlsParser.resolveUrl(lines[i + 1].trim(), origin, prefix), state)
                val ts = if (state.evenSegments.length() > state.oddSegments.length()) state.evenSegments else state.oddSegments
                if (ts.length() > 0) chunks.add(Chunk(HlsParser.parseQuality(line).toString(),
                    JSONObject().put("prefix", state.params.optString("prefix")).put("ts", ts).toString()))
            }
        }
        return chunks
    }
}
