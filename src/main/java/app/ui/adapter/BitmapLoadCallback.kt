/*
 * Puts a loaded bitmap on thirdIcon, or the earth drawable when the bitmap is null or at most 20
 * px wide or tall.
 */
package app.ui.adapter

import android.graphics.Bitmap
import app.databinding.ImageRowBinding
import com.dorvetor.freedownloadvideo.R

class BitmapLoadCallback(
    val binding: ImageRowBinding
) : (Bitmap?, Boolean) -> Unit {
    override fun invoke(bitmap: Bitmap?, error: Boolean) {
        if (bitmap == null || bitmap.width <= 20 || bitmap.height <= 20)
            binding.thirdIcon.setImageResource(R.drawable.ic_earth)
        else binding.thirdIcon.setImageBitmap(bitmap)
    }
}
