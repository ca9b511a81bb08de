/*
 * Holds the library sort dialog's views: four option rows, each with its label and its check mark,
 * plus the cancel and OK buttons. Both inflate overloads end in bind, which wraps any inflated
 * view and looks up all fourteen views by id in the constructor. The one-argument inflate builds
 * the layout without a parent, for use as a dialog's content.
 */
package com.dorvetor.freedownloadvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.freedownloadvideo.R;

/** Binding for R.layout.dialog_sort_library: its root and the views with an id. */
public final class DialogSortLibraryBinding implements ViewBinding {
    private final View rootView;
    /**
     * Each option comes as a triple: its row container, its label and its check mark. The four
     * options are name, time, descending and ascending, so callers can make a whole row clickable
     * and show one mark.
     */
    public final androidx.appcompat.widget.LinearLayoutCompat lnName;
    public final android.widget.TextView tvName;
    public final androidx.appcompat.widget.AppCompatImageView ivCheckedName;
    public final androidx.appcompat.widget.LinearLayoutCompat lnTime;
    public final android.widget.TextView tvTime;
    public final androidx.appcompat.widget.AppCompatImageView ivCheckedTime;
    public final androidx.appcompat.widget.LinearLayoutCompat lnDes;
    public final android.widget.TextView tvDescending;
    public final androidx.appcompat.widget.AppCompatImageView ivCheckedDescending;
    public final androidx.appcompat.widget.LinearLayoutCompat lnAsc;
    public final android.widget.TextView tvAscending;
    public final androidx.appcompat.widget.AppCompatImageView ivCheckedAscending;
    /**
     * The two dialog buttons sit outside the option rows.
     */
    public final android.widget.TextView tvCancel;
    public final android.widget.TextView tvOk;

    /**
     * All lookups run once, under the root that bind received.
     */
    private DialogSortLibraryBinding(View root) {
        rootView = root;
        lnName = root.findViewById(R.id.lnName);
        tvName = root.findViewById(R.id.tvName);
        ivCheckedName = root.findViewById(R.id.ivCheckedName);
        lnTime = root.findViewById(R.id.lnTime);
        tvTime = root.findViewById(R.id.tvTime);
        ivCheckedTime = root.findViewById(R.id.ivCheckedTime);
        lnDes = root.findViewById(R.id.lnDes);
        tvDescending = root.findViewById(R.id.tvDescending);
        ivCheckedDescending = root.findViewById(R.id.ivCheckedDescending);
        lnAsc = root.findViewById(R.id.lnAsc);
        tvAscending = root.findViewById(R.id.tvAscending);
        ivCheckedAscending = root.findViewById(R.id.ivCheckedAscending);
        tvCancel = root.findViewById(R.id.tvCancel);
        tvOk = root.findViewById(R.id.tvOk);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSortLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root is detached and has no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSortLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always off here, so LayoutInflater returns the dialog layout itself and never
        // parent. The binding's root is therefore the layout root in every case.
        View root = inflater.inflate(R.layout.dialog_sort_library, parent, false);
        // The view is added only when a parent exists. With attachToParent true but a null parent,
        // it silently stays detached.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /**
     * bind wraps a view that is already inflated and must contain the dialog_sort_library ids.
     */
    @NonNull
    public static DialogSortLibraryBinding bind(@NonNull View root) {
        return new DialogSortLibraryBinding(root);
    }
}
