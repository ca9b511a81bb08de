package audio

import android.media.MediaMetadataRetriever
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import java.io.ByteArrayInputStream
import java.io.FileNotFoundException
import java.io.InputStream

/** The album art embedded in the audio file at [path]; a Glide model (CoverModelLoader). */
data class AudioCover(val path: String)

/** Reads [cover]'s embedded picture; a file without one fails the load. */
class AudioCoverFetcher(private val cover: AudioCover) : DataFetcher<InputStream> {
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(cover.path)
            val picture = retriever.embeddedPicture
            if (picture == null) callback.onLoadFailed(FileNotFoundException(cover.path))
            else callback.onDataReady(ByteArrayInputStream(picture))
        } catch (e: RuntimeException) {
            callback.onLoadFailed(e)
        } finally {
            retriever.release()
        }
    }

    override fun cleanup() {}

    override fun cancel() {}

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    override fun getDataSource(): DataSource = DataSource.LOCAL
}
