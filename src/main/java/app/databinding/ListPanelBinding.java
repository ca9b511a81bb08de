/*
 * Creates and holds the views of a panel with a LinearLayoutCompat root. inflate is the usual
 * entry point: it inflates the layout resource and attaches it to the parent only when asked. It
 * then looks up each child by id and passes them to the constructor, which stores them in final
 * fields. The view that getRoot returns is the same one inflate created.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.freedownloadvideo.R;

/**
 * View references for a panel holding a list, a close icon and an empty-state text. The recycler
 * argument is stored as rcvListVideo.
 */
public final class ListPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final LinearLayoutCompat bodyLayout;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final RecyclerView rcvListVideo;

    @NonNull
    public final TextView tvTitleWeb;

    @NonNull
    public final View footerDivider;

    public ListPanelBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull LinearLayoutCompat bodyLayout, @NonNull AppCompatImageView ivClose, @NonNull RecyclerView recyclerView, @NonNull TextView tvTitleWeb, @NonNull View footerDivider) {
        this.rootLayout = rootLayout;
        this.bodyLayout = bodyLayout;
        this.ivClose = ivClose;
        this.rcvListVideo = recyclerView;
        this.tvTitleWeb = tvTitleWeb;
        this.footerDivider = footerDivider;
    }

    @NonNull
    public static ListPanelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout parameters
        // from the parent, while the check below decides whether to add the view. A null parent is
        // accepted here.
        View v = inflater.inflate(R.layout.list_panel, parent, false);
        // Attaching happens only when it is requested and a parent exists; with attachToParent
        // true and a null parent, the view is built but left detached.
        if (attachToParent && parent != null) {
            parent.addView(v);
        }
        // The inflated root is cast to LinearLayoutCompat, so the layout's top element must be
        // that type or a ClassCastException is thrown. Each child is found by id under this root,
        // and findViewById returns null when no view has that id.
        return new ListPanelBinding((LinearLayoutCompat) v, v.findViewById(R.id.bodyLayout), v.findViewById(R.id.ivClose),
                v.findViewById(R.id.rcvListVideo), v.findViewById(R.id.tvTitleWeb), v.findViewById(R.id.footerDivider));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
