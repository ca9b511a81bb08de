/*
 * Wraps a PostResultCallback as a function value so PinterestVideoInfoFetcher can report its
 * ResourceData result, which is forwarded unchanged.
 */
package app.extractor2

import app.extractor.MediaCollectionList
import app.extractor.PostResultCallback
import data.resource.ResourceData

class PinterestVideoCallback(
    private val callback: PostResultCallback
) : (ResourceData<MediaCollectionList>) -> Unit {
    override fun invoke(result: ResourceData<MediaCollectionList>) {
        callback.invoke(result)
    }
}
