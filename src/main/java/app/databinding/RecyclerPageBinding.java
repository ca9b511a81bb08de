/*
 * Keeps the views of a page laid out in a ConstraintLayout: an icon image, a RecyclerView and a
 * text view named emptyText. The constructor stores the recyclerView argument as itemsRecycler.
 * All four references are final and are set only in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final RecyclerView itemsRecycler;

    @NonNull
    public final TextView emptyText;

    public RecyclerPageBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView iconImage, @NonNull RecyclerView recyclerView, @NonNull TextView emptyText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        // Code must read the list through itemsRecycler, since the parameter name does not carry
        // over.
        this.itemsRecycler = recyclerView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
