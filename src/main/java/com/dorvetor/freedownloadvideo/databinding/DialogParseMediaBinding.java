/*
 * Holds the dialog's root and its page-title text. inflate does the lookup itself and hands both
 * ready views to the constructor.
 */
package com.dorvetor.freedownloadvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.freedownloadvideo.R;

/** Binding of dialog_parse_media: the page title shown while a link is resolved. */
public final class DialogParseMediaBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvTitleWeb;

    /**
     * The constructor does no lookups. It only stores views that inflate already found.
     */
    private DialogParseMediaBinding(@NonNull View rootView, @NonNull TextView tvTitleWeb) {
        this.rootView = rootView;
        this.tvTitleWeb = tvTitleWeb;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogParseMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater returns parent, so the root and the title
        // lookup below then refer to parent's tree rather than the dialog layout alone.
        View root = inflater.inflate(R.layout.dialog_parse_media, parent, attachToParent);
        return new DialogParseMediaBinding(root, root.findViewById(R.id.tvTitleWeb));
    }
}
