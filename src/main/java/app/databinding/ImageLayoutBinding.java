/*
 * Wraps two image views, root and imageView, which the constructor takes as separate arguments of
 * the same type, so their order matters. getRoot returns only root, never imageView.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ImageLayoutBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView root;

    @NonNull
    public final AppCompatImageView imageView;

    public ImageLayoutBinding(
            @NonNull AppCompatImageView root,
            @NonNull AppCompatImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
