/*
 * Holds a FrameLayout root, an inner content frame and a ViewPager2 as final references set by the
 * constructor. rootLayout and contentFrame share a type, so argument order alone decides which is
 * which.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ViewPager2 pager;

    public PagerBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout contentFrame, @NonNull ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.pager = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The outer frame, not contentFrame, is the root.
        return rootLayout;
    }

}
