/*
 * Holds the views of the tutorial screen: the ad frame, the page indicator tabs, the close and
 * next controls, and the page pager. inflate builds the layout with no parent, and the constructor
 * then looks up each view by id under that root. getRoot returns that same root, which is what the
 * screen shows as its content.
 */
package com.dorvetor.freedownloadvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvetor.freedownloadvideo.R;
import com.google.android.material.tabs.TabLayout;

/** Binding of activity_tutorial_common. */
public final class ActivityTutorialCommonBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final FrameLayout frameAds;
    @NonNull
    public final TabLayout intoTabLayout;
    @NonNull
    public final View ivClose;
    @NonNull
    public final TextView ivNext;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Each view is looked up once, at construction, so the fields keep pointing at the views of
     * this one inflated layout.
     */
    private ActivityTutorialCommonBinding(@NonNull View rootView) {
        this.rootView = rootView;
        frameAds = rootView.findViewById(R.id.frameAds);
        intoTabLayout = rootView.findViewById(R.id.intoTabLayout);
        ivClose = rootView.findViewById(R.id.ivClose);
        ivNext = rootView.findViewById(R.id.ivNext);
        viewPager = rootView.findViewById(R.id.viewPager);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTutorialCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root comes back detached and without parent layout
        // params, so the caller must attach it itself.
        return new ActivityTutorialCommonBinding(inflater.inflate(R.layout.activity_tutorial_common, null, false));
    }
}
