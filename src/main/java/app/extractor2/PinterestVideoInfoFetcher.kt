/*
 * Guesses a video address from a thumbnail image address, confirms it exists, and hands a
 * one-entry MediaCollectionList to the callback. If the address is missing or any exception
 * occurs, the callback gets success with an empty list, never an error.
 */
package app.extractor2

import app.extractor.MediaCollectionList
import app.extractor.MediaSink
import app.extractor.ScriptLink
import app.util.JsonUtils
import data.resource.ResourceData

class PinterestVideoInfoFetcher(private val input: ScriptLink, private val callback: (
    ResourceData<MediaCollectionList>
) -> Unit ) {

    suspend fun getVideoInfo() {

        try {
            // Both replacements are plain substring swaps, so an input lacking either pattern
            // passes through partly or wholly unchanged and the existence check decides.
            val videoLink = input.primaryData.replace(
                    "https://i.pinimg.com/videos/thumbnails/originals/",
                    "https://v.pinimg.com/videos/mc/720p/"
                ).replace(".0000001.jpg", ".mp4")


            if ( !JsonUtils.checkUrlExists( videoLink) ) {
                callback(ResourceData.success(MediaCollectionList()) )
                return
            }

            val collection = MediaCollectionList()
            MediaSink.sink( collection, ScriptLink(
                primaryData = videoLink, input.title, input.linkPage
                    ))
            callback( ResourceData.success(collection) )
        } catch (ex: Exception) {
            callback(ResourceData.success(MediaCollectionList()) )
        }
    }


}
