/*
 * Glide listener for website rows that moves a fetched favicon onto the holder's ivWebsite. A
 * failed load leaves the letter placeholder showing. A loaded icon replaces the placeholder only
 * when both sides exceed 20 px, so a 16x16 result is dropped.
 */
package app.ui.adapter

import android.graphics.Bitmap
import app.util.ViewUtils2
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

    class FaviconLoadListener(
        private val holder: DownloadListAdapter.WebsiteViewHolder
    ) : RequestListener<Bitmap> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {
            // Returning true marks the failure as handled, so Glide applies nothing to the target.
            return true
        }

        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            if (resource.width > 20 && resource.height > 20) {
                holder.binding.ivWebsite.setImageBitmap(resource)
                ViewUtils2.setVisible(holder.binding.ivWebsite, true)
            }
            // Returning true stops Glide from filling ivWebsite2. The bitmap is shown on
            // ivWebsite instead.
            return true
        }
    }
