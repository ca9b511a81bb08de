package app.extractor

/** The media collections one resolve step found. */
class MediaCollectionList : ArrayList<MediaCollection>() {
    val collections: MutableList<MediaCollection> get() = this
    val items: MutableList<MediaCollection> get() = this
    val list: MutableList<MediaCollection> get() = this
    val listMediaItem: MutableList<MediaCollection> get() = this

    fun addCollection(collection: MediaCollection) = add(collection)
    fun addMedia(collection: MediaCollection) = add(collection)

    /** True when some collection holds at least one media file. */
    fun hasMedia() = any { !it.isEmpty() }
    fun hasItems() = hasMedia()
    fun isSuccessful() = hasMedia()
    fun isFailed() = !hasMedia()

    fun toMediaInfoList(): ArrayList<MediaInfo> = flatMapTo(ArrayList()) { it.listMedia }
}
