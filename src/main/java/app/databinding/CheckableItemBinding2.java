/*
 * Holds direct references to the views of a checkable row: a check box and four text views under a
 * ConstraintLayout root. Callers build it from views they have already found, read the public
 * final fields to fill in data, and use getRoot where the row is attached. The four text views
 * share one type, so only the constructor's argument order decides which field gets which view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CheckableItemBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView statusText;

    public CheckableItemBinding2(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatCheckBox checkBox, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView durationText, @NonNull TextView statusText) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The ConstraintLayout is what ViewBinding users receive as the whole row.
        return rootLayout;
    }

}
