/*
 * Runs as a suspend function on the caller's coroutine scope. It opens the source with
 * MediaExtractor and takes the audio format the view model picks. It then remuxes that track's
 * encoded samples, without decoding, into an MPEG-4 file through MediaMuxer, copying each sample's
 * timestamp and flags. Progress comes from sample time over the track duration. On success a
 * library row for the new file is inserted; any exception deletes the partial output and posts an
 * error instead.
 */
package library

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import app.download.db.MediaEntity
import app.download.state.ConvertTask
import app.media.MediaLibraryItem
import app.media.MediaType2
import com.dorvetor.freedownloadvideo.ui.wraplibrary.library.LibraryViewModel
import convert.ConvertState
import data.resource.ResourceData
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.nio.ByteBuffer

/**
 * Copies the video's first audio track into a new .m4a file beside it and adds that file to the
 * library, reporting START, PROGRESS and COMPLETE on resultLiveData. The dialog's cancel sets
 * refreshing, which stops the copy (FORCE_STOP) and drops the partial file.
 */
class ConvertMediaTask(
    private val viewModel: LibraryViewModel,
    private val item: MediaLibraryItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Clears the cancel flag first, so a cancel left over from an earlier run does not stop
        // this one at its first sample.
        viewModel.refreshing = false
        val extractor = MediaExtractor()
        var output: File? = null
        var openMuxer: MediaMuxer? = null
        try {
            extractor.setDataSource(item.path)
            // readSampleData returns samples only from selected tracks, so the audio track must be
            // selected on this extractor by the time the loop runs.
            val format = LibraryViewModel.selectAudioTrack(viewModel, extractor)
            val name = LibraryViewModel.uniqueFileName(item.fileName, item, 0)
            val target = File(File(item.path).parent, "$name.m4a")
            output = target
            // START is posted before the muxer opens, so a failure while opening shows as an error
            // after START.
            post(ConvertState.START, 0)
            val muxer = MediaMuxer(target.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            openMuxer = muxer
            val track = muxer.addTrack(format)
            muxer.start()
            val durationUs = if (format.containsKey(MediaFormat.KEY_DURATION)) format.getLong(MediaFormat.KEY_DURATION) else 0L
            // One 1 MiB buffer is reused for every sample read.
            val buffer = ByteBuffer.allocate(1024 * 1024)
            val info = MediaCodec.BufferInfo()
            while (true) {
                // Checked before each read, so a cancel takes effect within one sample. The muxer
                // is released without stop because its file is deleted right after.
                if (viewModel.refreshing) {
                    muxer.release()
                    target.delete()
                    post(ConvertState.FORCE_STOP, 0)
                    return
                }
                val size = extractor.readSampleData(buffer, 0)
                // A negative size marks the end of the selected track.
                if (size < 0) break
                // Offset 0 because each read fills the buffer from its start.
                info.set(0, size, extractor.sampleTime, extractor.sampleFlags)
                muxer.writeSampleData(track, buffer, info)
                // Example: a sample at 45,000,000 µs in a 180,000,000 µs track gives 25. The value
                // is capped at 99 so that 100 comes only with COMPLETE, and with no known duration
                // no PROGRESS is posted.
                if (durationUs > 0) post(ConvertState.PROGRESS, (extractor.sampleTime * 100 / durationUs).toInt().coerceIn(0, 99))
                extractor.advance()
            }
            // stop finishes writing the file; it must run before target.length() below so the row
            // records the full size.
            muxer.stop()
            muxer.release()
            viewModel.repository.database.getVideoDao().insertRecord(
                MediaEntity(
                    System.currentTimeMillis(), item.link, target.path, name, ".m4a", target.path, target.length(),
                    System.currentTimeMillis(), item.duration, MediaType2.AUDIO, false, true, item.linkPage
                )
            )
            post(ConvertState.COMPLETE, 100)
        } catch (e: Exception) {
            // Wrapped so that a failing release cannot replace the original error being reported.
            runCatching { openMuxer?.release() }
            // output is set only once the target name is known, so a failure before that point
            // deletes nothing.
            output?.delete()
            viewModel.resultLiveData.postValue(ResourceData.errorNoData(e.message))
        } finally {
            // Runs on every path, including cancel, error and success.
            extractor.release()
        }
    }

    /**
     * Every state is wrapped as a success; failures travel separately through errorNoData.
     */
    private fun post(state: ConvertState, progress: Int) =
        viewModel.resultLiveData.postValue(ResourceData.success(ConvertTask(state, progress)))
}
