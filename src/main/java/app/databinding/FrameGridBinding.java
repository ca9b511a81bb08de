/*
 * Bundles a FrameLayout root with an overlay frame, two images, a row container and two labels as
 * final fields. The constructor sets each field once and nothing reassigns them. The class has no
 * bind or inflate helper, so whoever builds it must find each view and pass it in. getRoot then
 * reports root as the view the ViewBinding contract displays.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class FrameGridBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout overlay;

    @NonNull
    public final AppCompatImageView imageOne;

    @NonNull
    public final AppCompatImageView imageTwo;

    @NonNull
    public final LinearLayoutCompat infoRow;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    /**
     * Parameters come in same-typed pairs: root and overlay, the two images and the two labels. A
     * swap within a pair still compiles, so argument order alone decides which field each view
     * fills.
     */
    public FrameGridBinding(
            @NonNull FrameLayout root,
            @NonNull FrameLayout overlay,
            @NonNull AppCompatImageView imageOne,
            @NonNull AppCompatImageView imageTwo,
            @NonNull LinearLayoutCompat infoRow,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo) {
        this.root = root;
        this.overlay = overlay;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.infoRow = infoRow;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
