/*
 * Wraps the delete confirmation layout and looks up its title, cancel and confirm texts once by
 * id. Both inflate forms end in bind, which only builds the wrapper, so a view of this layout
 * inflated elsewhere can be wrapped the same way.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.freedownloadvideo.R;

/** Binding for R.layout.dialog_confirm_delete: its root and the views with an id. */
public final class DialogConfirmDeleteBinding implements ViewBinding {
    private final View rootView;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvCancel;
    public final android.widget.TextView tvConfirm;

    private DialogConfirmDeleteBinding(View root) {
        rootView = root;
        tvTitle = root.findViewById(R.id.tvTitle);
        tvCancel = root.findViewById(R.id.tvCancel);
        tvConfirm = root.findViewById(R.id.tvConfirm);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater drops the root's layout_ attributes, so the caller
        // sizes the view when it places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_confirm_delete, parent, false);
        // Adding the root after inflating keeps it as the layout's own view. A null parent skips
        // the add even when attaching is asked for.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogConfirmDeleteBinding bind(@NonNull View root) {
        return new DialogConfirmDeleteBinding(root);
    }
}
