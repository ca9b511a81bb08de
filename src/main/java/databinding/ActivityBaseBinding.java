/*
 * Holds the inflated views of activity_base as final fields. The constructor only stores the
 * RelativeLayout root and the fragment container it is given, and does no lookups. getRoot returns
 * that root.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_base: a status bar over the FrameLayout that hosts a fragment. */
public final class ActivityBaseBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    public ActivityBaseBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameContainer) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
