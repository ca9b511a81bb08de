/*
 * Holds the views of the downloads-in-progress screen: the FrameLayout root, the empty-state
 * block, its how-to-download entry and the progress list. inflate finds the three child views by
 * id and passes them, with the root, to the constructor, which only stores them.
 */
package com.dorvetor.freedownloadvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.freedownloadvideo.R;

/** Binding of fragment_progress: the downloads list and its empty state. */
public final class FragmentProgressBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayoutCompat lnEmpty;

    @NonNull
    public final LinearLayoutCompat lnHowToDownload;

    @NonNull
    public final RecyclerView rcvProgress;

    /**
     * The constructor does no lookups; inflate supplies every view already found.
     */
    private FragmentProgressBinding(@NonNull FrameLayout rootView, @NonNull LinearLayoutCompat lnEmpty,
            @NonNull LinearLayoutCompat lnHowToDownload, @NonNull RecyclerView rcvProgress) {
        this.rootView = rootView;
        this.lnEmpty = lnEmpty;
        this.lnHowToDownload = lnHowToDownload;
        this.rcvProgress = rcvProgress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach off makes LayoutInflater return the layout itself, which the cast
        // below relies on.
        View root = inflater.inflate(R.layout.fragment_progress, parent, false);
        // With attachToParent true, parent must not be null, or this call throws a
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        // The layout's root must be a FrameLayout for the cast to succeed. The children are then
        // looked up under that root.
        return new FragmentProgressBinding((FrameLayout) root, root.findViewById(R.id.lnEmpty),
                root.findViewById(R.id.lnHowToDownload), root.findViewById(R.id.rcvProgress));
    }
}
