/*
 * Inflates view_pin_email into the given parent and binds its back and clear views, the
 * searchEditText input, the error text and the next text, each found once by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.freedownloadvideo.R;

/** Binding for R.layout.view_pin_email, the recovery e-mail step of a new PIN. */
public final class ViewPinEmailBinding implements ViewBinding {
    private final View rootView;
    public final View ivBack;
    public final EditText searchEditText;
    public final View ivClear;
    public final TextView tvError;
    public final TextView tvNext;

    private ViewPinEmailBinding(View root) {
        rootView = root;
        ivBack = root.findViewById(R.id.ivBack);
        searchEditText = root.findViewById(R.id.searchEditText);
        ivClear = root.findViewById(R.id.ivClear);
        tvError = root.findViewById(R.id.tvError);
        tvNext = root.findViewById(R.id.tvNext);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPinEmailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Unlike the other inflate methods here, this one always attaches. parent must be non-null
        // and receives the root as its last child, while root stays the layout's own view.
        View root = inflater.inflate(R.layout.view_pin_email, parent, false);
        parent.addView(root);
        return new ViewPinEmailBinding(root);
    }
}
