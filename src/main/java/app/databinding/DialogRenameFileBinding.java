/*
 * Wraps the rename dialog's layout and finds the file name edit field and the cancel and ok texts
 * once by id, when the binding is built. Every inflate path ends in bind, so the fields are the
 * same however the view was made.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.freedownloadvideo.R;

/** Binding for R.layout.dialog_rename_file: its root and the views with an id. */
public final class DialogRenameFileBinding implements ViewBinding {
    private final View rootView;
    public final androidx.appcompat.widget.AppCompatEditText edtFileName;
    public final android.widget.TextView tvCancel;
    public final android.widget.TextView tvOk;

    private DialogRenameFileBinding(View root) {
        rootView = root;
        edtFileName = root.findViewById(R.id.edtFileName);
        tvCancel = root.findViewById(R.id.tvCancel);
        tvOk = root.findViewById(R.id.tvOk);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRenameFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRenameFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_rename_file, parent, false);
        // The root is added to parent only when attachToParent is true and parent is non-null.
        // Otherwise it is returned unattached.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogRenameFileBinding bind(@NonNull View root) {
        // Each call makes a new wrapper, so binding the same root twice gives two wrappers over
        // the same views.
        return new DialogRenameFileBinding(root);
    }
}
