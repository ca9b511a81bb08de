/*
 * Thumbnail load callback that shows the row's default placeholder when loading fails and hides it
 * when loading succeeds; the bitmap itself is ignored.
 */
package app.gallery.adapter

import android.graphics.Bitmap
import app.databinding.AdapterMediaItemBinding
import app.util.setVisible

internal class ThumbnailLoadCallback(
    private val binding: AdapterMediaItemBinding
) : (Bitmap?, Boolean) -> Unit {

    override fun invoke(bitmap: Bitmap?, loaded: Boolean) {
        binding.ivThumbnailDefault.setVisible(!loaded)
    }
}
