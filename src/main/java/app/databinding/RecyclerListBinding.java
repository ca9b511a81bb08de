/*
 * Holds a layout rooted in a LinearLayoutCompat: two frames, three icons, a footer row, a
 * RecyclerView and two text views, each set once by the constructor. The class finds no views
 * itself, so callers pass them in. getRoot returns root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout frameTwo;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final LinearLayoutCompat footerRow;

    /**
     * Only the RecyclerView reference is kept here. The adapter and layout manager are left to the
     * caller.
     */
    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * root and footerRow are both LinearLayoutCompat and frameOne and frameTwo are both
     * FrameLayout. The icons and the two texts also repeat types, so argument order is the only
     * thing mapping each view to its field.
     */
    public RecyclerListBinding(
            @NonNull LinearLayoutCompat root,
            @NonNull FrameLayout frameOne,
            @NonNull FrameLayout frameTwo,
            @NonNull AppCompatImageView iconOne,
            @NonNull AppCompatImageView iconTwo,
            @NonNull AppCompatImageView iconThree,
            @NonNull LinearLayoutCompat footerRow,
            @NonNull RecyclerView recyclerList,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.root = root;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.footerRow = footerRow;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
