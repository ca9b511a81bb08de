/*
 * Keeps a RelativeLayout root and one FrameLayout, both set by the constructor. getRoot returns
 * root, and the frame is reachable only through its own field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeFrameBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final FrameLayout frame;

    public RelativeFrameBinding(
            @NonNull RelativeLayout root,
            @NonNull FrameLayout frame) {
        this.root = root;
        this.frame = frame;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
