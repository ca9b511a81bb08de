package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * References for a content frame, an icon and a list inside one outer layout; fields are final and
 * assigned in constructor order.
 */
public final class ListFrameBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final RecyclerView itemsRecycler;

    public ListFrameBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull FrameLayout contentFrame, @NonNull AppCompatImageView iconImage, @NonNull RecyclerView itemsRecycler) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.iconImage = iconImage;
        this.itemsRecycler = itemsRecycler;
    }

    /**
     * Returns the outer layout rather than contentFrame.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
