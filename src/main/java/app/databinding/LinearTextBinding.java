/*
 * Holds a layout whose root is a LinearLayoutCompat with an icon, an inner row layout and a text
 * view, each stored once by the constructor. getRoot returns the outer root, not rowLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final LinearLayoutCompat rowLayout;

    @NonNull
    public final TextView textView;

    /**
     * root and rowLayout share a type, so passing them in the wrong order compiles but makes
     * getRoot hand back the inner row.
     */
    public LinearTextBinding(
            @NonNull LinearLayoutCompat root,
            @NonNull AppCompatImageView iconView,
            @NonNull LinearLayoutCompat rowLayout,
            @NonNull TextView textView) {
        this.root = root;
        this.iconView = iconView;
        this.rowLayout = rowLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
