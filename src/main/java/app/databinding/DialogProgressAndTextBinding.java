/*
 * Inflates the progress-and-text dialog body and keeps its messageText view, so the message can be
 * set after inflation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.freedownloadvideo.R;

/** Binding for R.layout.dialog_progress_and_text: its root and the message. */
public final class DialogProgressAndTextBinding implements ViewBinding {
    private final View rootView;
    public final TextView messageText;

    private DialogProgressAndTextBinding(View root) {
        rootView = root;
        messageText = root.findViewById(R.id.messageText);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProgressAndTextBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent here, so layout_ attributes on the layout's root are dropped and
        // whoever places the view decides its size.
        return new DialogProgressAndTextBinding(inflater.inflate(R.layout.dialog_progress_and_text, null, false));
    }
}
