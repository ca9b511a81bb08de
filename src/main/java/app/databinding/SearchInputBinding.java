/*
 * Holds references to an input screen in a ConstraintLayout: an edit text, an image view, a title
 * text, an action text and a divider view. The constructor's parameters do not match the fields
 * one to one. Callers must pass all eight views in the declared order, because position, not name,
 * decides where each view is stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SearchInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatEditText inputEditText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final View dividerView;

    public SearchInputBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatEditText inputEditText, @NonNull AppCompatImageView iconImage, @NonNull AppCompatImageView leadingImage, @NonNull TextView labelText, @NonNull TextView fieldInput, @NonNull AppCompatTextView actionText, @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.inputEditText = inputEditText;
        // The third argument, iconImage, fills this field; the image argument after it does not.
        this.iconImage = iconImage;
        // The labelText argument supplies titleText; no parameter is called titleText.
        this.titleText = labelText;
        this.actionText = actionText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
