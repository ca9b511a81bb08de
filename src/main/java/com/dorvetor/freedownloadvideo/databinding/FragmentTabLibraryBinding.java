/*
 * Holds the views of the downloads library page: the tab strip, the pager and six action icons
 * (option, private, sort, private-multi, select-all and delete). bind wraps an inflated view whose
 * root is a LinearLayoutCompat, and the constructor finds every child by id.
 */
package com.dorvetor.freedownloadvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvetor.freedownloadvideo.R;
import com.google.android.material.tabs.TabLayout;

/** Binding of fragment_tab_library: the downloads page's tabs, pager and action icons. */
public final class FragmentTabLibraryBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * The tab strip and the pager are two separate views. Keeping them in step is left to the code
     * that uses this binding.
     */
    @NonNull
    public final TabLayout tabDownload;

    @NonNull
    public final ViewPager2 viewpagerDownload;

    /**
     * Six icons sit in the page's action area. This binding only exposes them; showing or hiding
     * each one is done elsewhere.
     */
    @NonNull
    public final AppCompatImageView ivOption;

    @NonNull
    public final AppCompatImageView ivPrivate;

    @NonNull
    public final AppCompatImageView ivSort;

    @NonNull
    public final AppCompatImageView ivPrivateMulti;

    @NonNull
    public final AppCompatImageView ivSelectedAll;

    @NonNull
    public final AppCompatImageView ivDelete;

    /**
     * All eight lookups run once, under the root passed in.
     */
    private FragmentTabLibraryBinding(@NonNull LinearLayoutCompat rootView) {
        this.rootView = rootView;
        tabDownload = rootView.findViewById(R.id.tabDownload);
        viewpagerDownload = rootView.findViewById(R.id.viewpagerDownload);
        ivOption = rootView.findViewById(R.id.ivOption);
        ivPrivate = rootView.findViewById(R.id.ivPrivate);
        ivSort = rootView.findViewById(R.id.ivSort);
        ivPrivateMulti = rootView.findViewById(R.id.ivPrivateMulti);
        ivSelectedAll = rootView.findViewById(R.id.ivSelectedAll);
        ivDelete = rootView.findViewById(R.id.ivDelete);
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTabLibraryBinding bind(@NonNull View view) {
        // The view must be the LinearLayoutCompat root of fragment_tab_library, or the cast throws
        // a ClassCastException.
        return new FragmentTabLibraryBinding((LinearLayoutCompat) view);
    }
}
