/*
 * Wraps the SSL error dialog layout and finds its title and content texts, the
 * checkBoxDontAskAgain box, and the cancel and ok texts once by id, when the binding is built.
 * Both inflate forms end in bind, and bind only wraps the view it is given; it never inflates.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.freedownloadvideo.R;

/** Binding for R.layout.dialog_ssl_error: its root and the views with an id. */
public final class DialogSslErrorBinding implements ViewBinding {
    private final View rootView;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvContent;
    public final androidx.appcompat.widget.AppCompatCheckBox checkBoxDontAskAgain;
    public final android.widget.TextView tvCancel;
    public final android.widget.TextView tvOk;

    private DialogSslErrorBinding(View root) {
        rootView = root;
        tvTitle = root.findViewById(R.id.tvTitle);
        tvContent = root.findViewById(R.id.tvContent);
        checkBoxDontAskAgain = root.findViewById(R.id.checkBoxDontAskAgain);
        tvCancel = root.findViewById(R.id.tvCancel);
        tvOk = root.findViewById(R.id.tvOk);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSslErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): a detached root with no parent params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSslErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_ssl_error, parent, false);
        // The root is inflated detached first and then added to a non-null parent on request, so
        // root is never the parent.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogSslErrorBinding bind(@NonNull View root) {
        return new DialogSslErrorBinding(root);
    }
}
