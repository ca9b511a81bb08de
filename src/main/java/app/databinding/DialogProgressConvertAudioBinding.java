/*
 * Wraps the audio conversion progress layout and finds its lnProgress container, progress label,
 * ProgressBar and cancel text once by id. The three-argument inflate inflates detached and adds
 * the root only when asked and a parent exists. Both inflate forms end in bind, as do outside
 * callers that already hold a view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.freedownloadvideo.R;

/** Binding for R.layout.dialog_progress_convert_audio: its root and the views with an id. */
public final class DialogProgressConvertAudioBinding implements ViewBinding {
    private final View rootView;
    public final androidx.constraintlayout.widget.ConstraintLayout lnProgress;
    public final android.widget.TextView tvProgress;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView tvCancel;

    private DialogProgressConvertAudioBinding(View root) {
        rootView = root;
        lnProgress = root.findViewById(R.id.lnProgress);
        tvProgress = root.findViewById(R.id.tvProgress);
        progressBar = root.findViewById(R.id.progressBar);
        tvCancel = root.findViewById(R.id.tvCancel);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProgressConvertAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for an unattached root with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProgressConvertAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while attach is false lets its layout params apply to the root
        // without adding the root yet.
        View root = inflater.inflate(R.layout.dialog_progress_convert_audio, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogProgressConvertAudioBinding bind(@NonNull View root) {
        return new DialogProgressConvertAudioBinding(root);
    }
}
