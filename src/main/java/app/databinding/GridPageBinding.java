/*
 * Groups the views of a page built on a LinearLayoutCompat root: a content frame, four image
 * views, a RecyclerView and a title text. The constructor stores each argument in the field at the
 * same position. A caller must pass the views in the order frame, four icons, recycler, title. The
 * four icons share one type, so swapping two of them still compiles but binds the wrong view. All
 * fields are final, so the binding keeps exactly the views passed at creation.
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

public final class GridPageBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final AppCompatImageView secondIcon;

    @NonNull
    public final AppCompatImageView thirdIcon;

    @NonNull
    public final AppCompatImageView fourthIcon;

    @NonNull
    public final RecyclerView itemsRecycler;

    @NonNull
    public final TextView titleText;

    public GridPageBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull FrameLayout contentFrame, @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon, @NonNull AppCompatImageView fourthIcon, @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        // The parameter is named recyclerView, but the field is itemsRecycler, and code reading
        // the list must use that name.
        this.itemsRecycler = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The outer linear layout is the root, so attaching it brings in the whole page.
        return rootLayout;
    }

}
