/*
 * Holds the feedback-sent dialog's text and its OK button. inflate builds the layout with no
 * parent, and the constructor finds both views under the root.
 */
package com.dorvetor.freedownloadvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.freedownloadvideo.R;

/** Binding of dialog_feedback_done: the text sent and the OK button. */
public final class DialogFeedbackDoneBinding implements ViewBinding {
    private final View rootView;
    public final TextView urlText;
    public final TextView tvOk;

    /**
     * Both views are found once, under the freshly inflated root.
     */
    private DialogFeedbackDoneBinding(View root) {
        rootView = root;
        urlText = root.findViewById(R.id.urlText);
        tvOk = root.findViewById(R.id.tvOk);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFeedbackDoneBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back detached and without parent layout params, so the dialog that shows
        // it must set it as its own content.
        return new DialogFeedbackDoneBinding(inflater.inflate(R.layout.dialog_feedback_done, null, false));
    }
}
