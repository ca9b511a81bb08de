/*
 * Image-load callback that hides the type-icon overlay when the load reports a failed thumbnail,
 * and shows it otherwise.
 */
package app.click

import android.graphics.Bitmap
import app.databinding.RoundedImageItemBinding
import app.util.setVisible

class ThumbnailCallback(private val binding: RoundedImageItemBinding) : (Bitmap?, Boolean) -> Unit {
    override fun invoke(thumbnail: Bitmap?, useGlideFailedThumbnail: Boolean) {
        binding.coverImage.apply {
            setVisible(!useGlideFailedThumbnail)
        }
    }
}
