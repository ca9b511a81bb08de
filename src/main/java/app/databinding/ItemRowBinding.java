package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes the LinearLayoutCompat root, a TextView and an inner LinearLayoutCompat container.
 * getRoot returns root, not container, though both share a type.
 */
public final class ItemRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final TextView textView;

    @NonNull
    public final LinearLayoutCompat container;

    public ItemRowBinding(
            @NonNull LinearLayoutCompat root,
            @NonNull AppCompatImageView iconOne,
            @NonNull AppCompatImageView iconTwo,
            @NonNull AppCompatImageView iconThree,
            @NonNull TextView textView,
            @NonNull LinearLayoutCompat container) {
        this.root = root;
        this.textView = textView;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
