/*
 * Wraps the FrameLayout root of the wrapper screen, into which a fragment is placed. bind does no
 * lookup: the root is the only view the binding exposes.
 */
package com.dorvetor.freedownloadvideo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_wrapper: the FrameLayout root that hosts a fragment. */
public final class ActivityWrapperBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    private ActivityWrapperBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWrapperBinding bind(@NonNull View rootView) {
        // The view passed in must itself be a FrameLayout, or the cast throws. It is then stored
        // as both the root and frameLayout, so the two fields are one object.
        FrameLayout frameLayout = (FrameLayout) rootView;
        return new ActivityWrapperBinding(frameLayout, frameLayout);
    }
}
