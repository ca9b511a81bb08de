/*
 * Holds a LinearLayoutCompat root with two image views, an inner LinearLayoutCompat and a label.
 * iconImage and arrowImage share a type, as do rootLayout and actionLayout. So the constructor's
 * argument order alone decides which view lands in each field, and a swap still compiles.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatImageView arrowImage;

    @NonNull
    public final LinearLayoutCompat actionLayout;

    @NonNull
    public final TextView labelText;

    public ToolbarBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull AppCompatImageView iconImage, @NonNull AppCompatImageView arrowImage, @NonNull LinearLayoutCompat actionLayout, @NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.actionLayout = actionLayout;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // getRoot gives the outer layout; actionLayout is the inner one.
        return rootLayout;
    }

}
