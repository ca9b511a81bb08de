package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View references for a panel holding a list, a close icon and an empty-state text. The recycler
 * argument is stored as itemsRecycler.
 */
public final class ListPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final LinearLayoutCompat bodyLayout;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final RecyclerView itemsRecycler;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final View footerDivider;

    public ListPanelBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull LinearLayoutCompat bodyLayout, @NonNull AppCompatImageView closeImage, @NonNull RecyclerView recyclerView, @NonNull TextView emptyText, @NonNull View footerDivider) {
        this.rootLayout = rootLayout;
        this.bodyLayout = bodyLayout;
        this.closeImage = closeImage;
        this.itemsRecycler = recyclerView;
        this.emptyText = emptyText;
        this.footerDivider = footerDivider;
    }

    /**
     * Returns the outer layout, not bodyLayout; hosts attach this one.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
