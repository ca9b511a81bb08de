package app.extractor

import app.image.MediaUtils
import app.media.MediaType2
import java.net.URL

/**
 * Turns the direct media URL in link.primaryData into one collection holding one file: type and
 * extension from the URL's path (a video unless it names an image or audio file), thumbnail from
 * extraThree or extraOne, referer from extraTwo or extraOne. A primaryData that is no http(s)
 * URL adds nothing.
 */
object MediaSink {
    fun sink(list: MediaCollectionList, link: ScriptLink) {
        val url = link.primaryData
        if (!url.startsWith("http")) return
        val path = try { URL(url).path } catch (e: Exception) { url }
        val type = MediaType2.fromFileName(path.lowercase()).let { if (it == MediaType2.ANY) MediaType2.VIDEO else it }
        val ext = path.substringAfterLast('/').substringAfterLast('.', "")
        val extension = if (ext.isNotEmpty() && MediaType2.fromFileName(".$ext".lowercase()) == type) ".$ext" else
            when (type) { MediaType2.IMAGE -> ".jpg"; MediaType2.AUDIO -> ".mp3"; else -> ".mp4" }
        val name = MediaUtils.buildTimestampedName(link.title)
        val collection = MediaCollection(ArrayList(), name, link.extraThree ?: link.extraOne)
        collection.addMedia(MediaInfo(name, if (type == MediaType2.IMAGE) null else url,
            if (type == MediaType2.IMAGE) url else null, "", link.extraThree ?: link.extraOne, extension,
            type, System.currentTimeMillis(), linkPage = link.linkPage, referer = link.extraTwo ?: link.extraOne))
        list.add(collection)
    }
}
