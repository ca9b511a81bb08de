/*
 * Opens one library item in the matching detail activity, then marks the fragment to skip its next
 * resume.
 */
package app.syvario.fragment

import android.content.Intent
import app.media.MediaLibraryItem
import app.media.MediaType
import com.dorvetor.freedownloadvideo.ui.detailmedia.audio_video.PlayerMediaActivity
import com.dorvetor.freedownloadvideo.ui.detailmedia.image.ImageDetailActivity

class OpenMediaAction(
    private val fragment: PrivateLibraryFragment,
    private val media: MediaLibraryItem,
) : () -> Unit {

    override fun invoke() {
        val context = fragment.context
        when (media.mediaType) {
            // Video and audio both use PlayerMediaActivity.createIntent with false. Every branch
            // uses request code 23 and MediaExtractor2 as the callback.
            MediaType.VIDEO -> fragment.startActivityForResultWithCallback(
                PlayerMediaActivity.createIntent(context, media, false),
                23,
                MediaExtractor2,
                null,
            )

            MediaType.AUDIO -> fragment.startActivityForResultWithCallback(
                PlayerMediaActivity.createIntent(context, media, false),
                23,
                MediaExtractor2,
                null,
            )

            MediaType.IMAGE -> {
                // Images go to ImageDetailActivity, with the item under "extra_media_info".
                val intent = Intent(context, ImageDetailActivity::class.java)
                intent.putExtra("extra_media_info", media)
                fragment.startActivityForResultWithCallback(
                    intent,
                    23,
                    MediaExtractor2,
                    null,
                )
            }

            else -> {}
        }
        // This is set for every media type, including those that start no activity.
        fragment.skipResume = true
    }
}
