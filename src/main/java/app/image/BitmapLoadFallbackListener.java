/*
 * Reports the outcome of a bitmap load to two callbacks. Whether the load succeeds or fails, it
 * first hides the optional progress bar. It then calls onLoaded with the bitmap, or null, and a
 * success flag, and then onLoadedWithUrl with the same two values plus url. Success returns
 * consumeResult, and failure returns false.
 */
package app.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.engine.GlideException;


import app.image.request.ResourceListener;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class BitmapLoadFallbackListener implements ResourceListener<Bitmap> {
    /**
     * Handed back by onResourceReady. onLoadFailed returns false whatever this holds.
     */
    public final boolean consumeResult;
    public final String url;
    public final ProgressBar progressBar;
    public final Function2<Bitmap, Boolean, Unit> onLoaded;
    public final Function3<Bitmap, Boolean, String, Unit> onLoadedWithUrl;

    public BitmapLoadFallbackListener(ProgressBar progressBar, Function2<? super Bitmap, ? super Boolean, Unit> onLoaded, Function3<? super Bitmap, ? super Boolean, ? super String, Unit> onLoadedWithUrl, String url, boolean consumeResult) {
        this.progressBar = progressBar;
        this.onLoaded = (Function2<Bitmap, Boolean, Unit>) onLoaded;
        this.onLoadedWithUrl = (Function3<Bitmap, Boolean, String, Unit>) onLoadedWithUrl;
        this.url = url;
        this.consumeResult = consumeResult;
    }

    @Override
    public final boolean onResourceReady(Object bitmap) {
        Bitmap bitmap1 = (Bitmap) bitmap;
        ProgressBar progressBar = this.progressBar;
        // The progress bar is optional. When it is null, only the callbacks run.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // onLoaded always runs before onLoadedWithUrl, and both get the same bitmap and true.
        this.onLoaded.invoke(bitmap1, true);
        onLoadedWithUrl.invoke(bitmap1, true, url);
        return consumeResult;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object obj) {
        StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // A null bitmap with false signals failure to both callbacks. The GlideException and model
        // are not passed on.
        this.onLoaded.invoke(null, false);
        onLoadedWithUrl.invoke(null, false, url);
        return false;
    }
}
