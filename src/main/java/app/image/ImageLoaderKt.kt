/*
 * Loads a URL's image into an ImageView through Glide, preferring a copy stored under
 * imageCacheDir and named by the URL's MD5 hex. When no copy exists and video frames are allowed,
 * a frame is extracted in the background by loadVideoFrame and shown with the same request
 * settings. Otherwise the URL itself is loaded with a retrying listener and RGB_565 decoding. The
 * ImageView extension forms map each caller's parameter names onto the top-level function.
 */
package app.image

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.util.CoroutineLauncher
import app.media.MediaType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.dorvetor.freedownloadvideo.MyApplication
import java.io.File

fun loadImage(
    imageView: ImageView,
    url: String,
    requestWidth: Int = Target.SIZE_ORIGINAL,
    requestHeight: Int = Target.SIZE_ORIGINAL,
    placeholderResId: Int = android.R.color.white,
    dontAnimate: Boolean = true,
    onSuccess: (Bitmap?, Boolean) -> Unit = { _, _ -> },
    onSuccess2: (Bitmap?, Boolean, String) -> Unit = { _, _, _ -> },
    skipMemoryCache: Boolean = false,
    errorResId: Int? = null,
    mediaType: MediaType = MediaType.IMAGE,
    referer: String? = null,
    host: String? = null,
    canUseVideoFrame: Boolean = false,
) {
    // The cache key is the 32-character MD5 hex of the whole URL, so URLs that differ only in
    // their query string get separate files.
    val fileName = url.md5Hex()
    val targetFile = File(imageCacheDir, fileName)

    // A cached file is loaded from its path with a plain BitmapLoadListener and without the
    // RGB_565 format used for network loads.
    if (targetFile.exists()) {
        var request = Glide.with(MyApplication.appContext)
            .asBitmap()
            .fitCenter()
            .override(requestWidth, requestHeight)

        if (placeholderResId != View.NO_ID)
            request = request.placeholder(placeholderResId)

        if (errorResId != null)
            request = request.error(errorResId)

        if (dontAnimate)
            request = request.dontAnimate()

        request.addListener(
            BitmapLoadListener(
                null,
                onSuccess,
                onSuccess2,
                url,
                false
            )
        ).diskCacheStrategy(DiskCacheStrategy.DATA)
            .skipMemoryCache(skipMemoryCache)
            .load(targetFile.path)
            .into(imageView)
    } else {
        // Frames are tried only when the caller allows it. This branch always returns, so such a
        // video URL is never loaded directly from the network here.
        if (mediaType == MediaType.VIDEO && canUseVideoFrame) {
            // Shows the extracted video frame once it is stored in the cache directory
            val onFrameReady: (String, Boolean) -> Unit = { framePath, _ ->
                var frameRequest = Glide.with(MyApplication.appContext)
                    .asBitmap()
                    .fitCenter()
                    .override(requestWidth, requestHeight)

                if (placeholderResId != View.NO_ID)
                    frameRequest = frameRequest.placeholder(placeholderResId)

                if (errorResId != null)
                    frameRequest = frameRequest.error(errorResId)

                if (dontAnimate)
                    frameRequest = frameRequest.dontAnimate()

                frameRequest.addListener(
                    BitmapLoadListener(
                        null,
                        onSuccess,
                        onSuccess2,
                        url,
                        false
                    )
                ).diskCacheStrategy(DiskCacheStrategy.DATA)
                    .skipMemoryCache(skipMemoryCache)
                    .load(framePath)
                    .into(imageView)
            }
            // Any exception from the file check or the launch is swallowed, which leaves the view
            // as it was.
            try {
                val frameFileName = url.md5Hex()
                val frameFile = File(imageCacheDir, frameFileName)
                if (frameFile.exists()) {
                    onFrameReady(frameFile.path, true)
                } else if (CoroutineLauncher.runningJobs < 32) {
                    CoroutineLauncher.launch {
                        // Passes 128 by 128 as the frame size, together with frameFileName, the
                        // same name the cache check looks for.
                        url.loadVideoFrame(referer, host, 128, 128, frameFileName, onFrameReady)
                    }
                }
            } catch (e: Exception) {
            }
            return
        }
        // RGB_565 uses half the memory per pixel of ARGB_8888. Hardware bitmaps are disallowed so
        // that the Bitmap handed to the callbacks can be read on the CPU.
        var request = Glide.with(MyApplication.appContext)
            .asBitmap()
            .format(DecodeFormat.PREFER_RGB_565)
            .fitCenter()
            .disallowHardwareConfig()
            .override(requestWidth, requestHeight)

        if (placeholderResId != View.NO_ID)
            request = request.placeholder(placeholderResId)

        if (errorResId != null)
            request = request.error(errorResId)

        if (dontAnimate)
            request = request.dontAnimate()

        // The retrying listener is used only for remote URLs. DATA caches the downloaded bytes
        // rather than the transformed result.
        request = request.addListener(
            BitmapLoadRetryListener(
                null,
                onSuccess,
                onSuccess2,
                url,
                false
            )
        ).diskCacheStrategy(DiskCacheStrategy.DATA)
            .skipMemoryCache(skipMemoryCache)
        request.load(url)
        request.into(imageView)
    }
}

/**
 * The ImageView form the adapters and dialogs call; the names that differ between callers
 * (error / errorRes / errorImage, placeHolder / placeHolderImage, callback / onImageLoaded,
 * mediaType / type) all lead to [loadImage]. The callback gets the bitmap and whether it loaded.
 */
fun ImageView.loadImage(
    model: String?,
    error: Int = 0,
    callback: ((Bitmap?, Boolean) -> Unit)? = null,
    fadeEnable: Boolean = false,
    placeHolder: Int = 0,
    refererUrl: String? = null,
    userAgent: String? = null,
    mediaType: MediaType? = null,
    centerCrop: Boolean = false,
    onImageLoaded: ((Bitmap?, Boolean) -> Unit)? = null,
    errorRes: Int = error,
    errorImage: Int = errorRes,
    placeHolderImage: Int = placeHolder,
    type: MediaType? = mediaType,
) {
    // When centerCrop is false, the current scaleType is left as it was rather than reset.
    if (centerCrop) scaleType = ImageView.ScaleType.CENTER_CROP
    // A null model becomes an empty string, which still gets an MD5 cache name. If both callback
    // and onImageLoaded are given, only callback is invoked. userAgent is forwarded as host, and
    // onSuccess2 keeps its no-op default.
    loadImage(
        this, model ?: "",
        placeholderResId = placeHolderImage,
        dontAnimate = !fadeEnable,
        onSuccess = { bitmap, loaded -> (callback ?: onImageLoaded)?.invoke(bitmap, loaded) },
        errorResId = errorImage,
        mediaType = type ?: MediaType.IMAGE,
        referer = refererUrl,
        host = userAgent,
        canUseVideoFrame = type == MediaType.VIDEO,
    )
}

/** The form with the load callback as a trailing lambda. */
fun ImageView.loadImage(model: String?, callback: (Bitmap?, Boolean) -> Unit) =
    loadImage(model, error = 0, callback = callback)
