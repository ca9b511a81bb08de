/*
 * Lets a Glide listener implement just two short callbacks: the default overrides of
 * RequestListener's full callbacks drop the target, data source and first-load flag, and forward
 * the rest.
 */
package app.image.request;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Glide's RequestListener seen through its two short callbacks (the listeners in app.image implement these). */
public interface ResourceListener<R> extends RequestListener<R> {
    boolean onResourceReady(Object resource);

    boolean onLoadFailed(GlideException e, Object model);

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        return onLoadFailed(e, model);
    }

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        // The short callback's boolean goes back to Glide unchanged as the full callback's result.
        return onResourceReady(resource);
    }
}
