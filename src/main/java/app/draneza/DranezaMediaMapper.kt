package app.draneza

import app.extractor.MediaCollection
import app.extractor.MediaCollectionList
import app.extractor.MediaInfo
import app.extractor.ScriptLink
import app.image.MediaUtils
import app.media.MediaType2

/** The hq and lq files of the video API's answer (DrTuber's too) as one collection of two qualities. */
object DranezaMediaMapper {
    fun addMedia(list: MediaCollectionList, data: ScriptLink, response: DranezaResponse) {
        val name = MediaUtils.buildTimestampedName(data.title)
        val collection = MediaCollection(ArrayList(), name, response.source)
        listOf("HQ" to response.files?.hqUrl, "LQ" to response.files?.lqUrl).forEach { (quality, url) ->
            if (!url.isNullOrBlank()) collection.addMedia(MediaInfo(name, url, null, quality, response.source,
                ".mp4", MediaType2.VIDEO, System.currentTimeMillis(), linkPage = data.linkPage))
        }
        if (!collection.isEmpty()) list.add(collection)
    }
}
