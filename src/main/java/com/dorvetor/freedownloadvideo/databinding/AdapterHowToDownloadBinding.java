/*
 * Holds the views of one how-to-download page: the step area, two tutorial images, the step text
 * and the title. inflate builds the layout and the constructor finds each view by id under the
 * root it receives.
 */
package com.dorvetor.freedownloadvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.freedownloadvideo.R;

/** Binding of adapter_how_to_download: one tutorial page. */
public final class AdapterHowToDownloadBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View lnStep;
    @NonNull
    public final ImageView ivImageTutorial;
    @NonNull
    public final ImageView ivImageTutorial2;
    @NonNull
    public final TextView tvStep;
    @NonNull
    public final TextView tvTitle;

    /**
     * The lookups run under whatever view inflate returned, so they see the parent's whole tree
     * when the layout was attached.
     */
    private AdapterHowToDownloadBinding(@NonNull View rootView) {
        this.rootView = rootView;
        lnStep = rootView.findViewById(R.id.lnStep);
        ivImageTutorial = rootView.findViewById(R.id.ivImageTutorial);
        ivImageTutorial2 = rootView.findViewById(R.id.ivImageTutorial2);
        tvStep = rootView.findViewById(R.id.tvStep);
        tvTitle = rootView.findViewById(R.id.tvTitle);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterHowToDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed straight to LayoutInflater. When it is true and parent is not
        // null, inflate returns parent rather than the page, so rootView becomes parent and
        // getRoot returns it. With false, rootView is the page itself, with layout params taken
        // from parent.
        return new AdapterHowToDownloadBinding(inflater.inflate(R.layout.adapter_how_to_download, parent, attachToParent));
    }
}
