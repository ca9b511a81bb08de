/*
 * Turns the first http-prefixed token of the job's primaryData into a single image entry and posts
 * the outcome to the extractor's results. The token serves as both image source and thumbnail, the
 * file extension comes from its last path segment, and the name is timestamped from the title.
 * With no such token, a successful but empty MediaCollectionList is posted. Any exception becomes
 * an error result with null data.
 */
package app.extractor

import app.image.MediaUtils
import app.media.MediaType2
import data.resource.ResourceData

internal class FirstImageUrlLoader(
    private val job: MediaExtractor2.ExtractionJob,
    private val extractor: MediaExtractor2
) {
    suspend fun invoke() {
        val jobScript = job.script

        val results: ResourceData<MediaCollectionList> = try {
            val mediaCollectionList = MediaCollectionList()
            // Splits on single spaces only, so tabs or newlines don't separate tokens; "https"
            // tokens also pass the prefix test.
            val httpTokens = jobScript.primaryData.split(" ")
                .filter { it.startsWith("http") }
            if (httpTokens.isNotEmpty()) {
                val imgUrl = httpTokens.first()
                val lastSegment = imgUrl.substringAfter("://").substringBefore('?').substringBefore('#')
                    .substringAfter('/', "").substringAfterLast('/')
                val index = lastSegment.lastIndexOf(".")
                // The suffix keeps its dot and starts at the last dot in the last path segment, so
                // ".../a.png" gives ".png". ".jpg" is used only when there is no dot.
                val fileExtension = if (index == -1) {
                    ".jpg"
                } else {
                    lastSegment.substring(index)
                }

                val fileName = MediaUtils.buildTimestampedName(jobScript.title)

                val mediaCollection = MediaCollection(
                    listMedia = arrayListOf(),
                    name = fileName
                )
                mediaCollection.addMedia(
                    MediaInfo(
                        name = fileName,
                        videoSrc = null,
                        imageSrc = imgUrl,
                        thumbnail2 = imgUrl,
                        fileExtension = fileExtension,
                        mediaType = MediaType2.IMAGE,
                        quality = "",
                        createAt = System.currentTimeMillis(),
                        linkPage = jobScript.linkPage
                    )
                )
                mediaCollectionList.items.add(mediaCollection)
            }

            ResourceData.success(mediaCollectionList)
        } catch (e: Exception) {
            ResourceData.error(null, e.message.orEmpty(), e)
        }

        extractor.results.postValue(results)
    }
}
