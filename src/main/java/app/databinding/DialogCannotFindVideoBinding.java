/*
 * Inflates the sheet shown when no video is found and binds its close icon, content text, feedback
 * text and the ivGotIt text view in the constructor. inflate is the only factory. It always
 * inflates unattached and adds the root itself only when asked, so rootView is always the sheet's
 * own view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.freedownloadvideo.R;

/** Binding of dialog_cannot_find_video: the "no video found yet" sheet. */
public final class DialogCannotFindVideoBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final TextView tvContent1;

    @NonNull
    public final TextView tvFeedback;

    @NonNull
    public final TextView ivGotIt;

    private DialogCannotFindVideoBinding(@NonNull View rootView) {
        this.rootView = rootView;
        ivClose = rootView.findViewById(R.id.ivClose);
        tvContent1 = rootView.findViewById(R.id.tvContent1);
        tvFeedback = rootView.findViewById(R.id.tvFeedback);
        ivGotIt = rootView.findViewById(R.id.ivGotIt);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCannotFindVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_cannot_find_video, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // without a check.
        if (attachToParent) parent.addView(root);
        return new DialogCannotFindVideoBinding(root);
    }
}
