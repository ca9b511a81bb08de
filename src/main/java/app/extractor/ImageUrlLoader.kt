/*
 * Wraps the job's whole primaryData, unparsed, as one image entry (source and thumbnail) in a new
 * collection named from the title, and posts it as a success. Nothing is caught here, so a thrown
 * exception leaves this method without posting anything.
 */
package app.extractor

import app.image.MediaUtils
import app.media.MediaType2
import data.resource.ResourceData

internal class ImageUrlLoader(
    private val job: MediaExtractor2.ExtractionJob,
    private val extractor: MediaExtractor2
) {
    suspend fun invoke() {
        val jobScript = job.script

        val index = jobScript.primaryData.lastIndexOf(".")
        val fileExtension = if (index == -1) {
            ".jpg"
        } else {
            jobScript.primaryData.substring(index).let { suffix ->
                MediaType2.imageExtension(suffix)
            }
        }

        val fileName = MediaUtils.buildTimestampedName(jobScript.title)
        val mediaCollectionList = MediaCollectionList()
        val mediaCollection = MediaCollection(
            listMedia = arrayListOf(),
            name = fileName
        )
        mediaCollection.addMedia(
            MediaInfo(
                name = fileName,
                        videoSrc = null,
                imageSrc = jobScript.primaryData,
                thumbnail2 = jobScript.primaryData,
                fileExtension = fileExtension,
                mediaType = MediaType2.IMAGE,
                quality = "",
                createAt = System.currentTimeMillis(),
                linkPage = jobScript.linkPage
            )
        )
        mediaCollectionList.items.add(mediaCollection)
        // An empty primaryData still ends here as a success, with ".jpg" as its extension.
        val results: ResourceData<MediaCollectionList> = ResourceData.success(mediaCollectionList)

        extractor.results.postValue(results)
    }
}
