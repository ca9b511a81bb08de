/*
 * Wraps a FrameLayout root and a single check box, giving typed access to both through final
 * fields set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

public final class FrameCheckBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final AppCompatCheckBox checkBox;

    public FrameCheckBinding(@NonNull FrameLayout rootLayout, @NonNull AppCompatCheckBox checkBox) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // getRoot hands out the frame, and the check box is reached only through its own field.
        return rootLayout;
    }

}
