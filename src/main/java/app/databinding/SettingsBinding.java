package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Holds final references to eighteen views, each assigned once in the constructor. getRoot returns
 * the RelativeLayout root.
 */
public final class SettingsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final LinearLayoutCompat rowOne;

    @NonNull
    public final LinearLayoutCompat rowTwo;

    @NonNull
    public final LinearLayoutCompat rowThree;

    @NonNull
    public final SwitchCompat switchToggle;

    @NonNull
    public final LinearLayoutCompat rowFour;

    @NonNull
    public final LinearLayoutCompat rowFive;

    @NonNull
    public final LinearLayoutCompat rowSix;

    @NonNull
    public final TextView titleOne;

    @NonNull
    public final LinearLayoutCompat rowSeven;

    @NonNull
    public final LinearLayoutCompat rowEight;

    @NonNull
    public final TextView titleTwo;

    @NonNull
    public final LinearLayoutCompat rowNine;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    /**
     * Parameters are positional, with nine LinearLayoutCompat and five TextView among them.
     * Swapping two of the same type still compiles but binds the wrong view to that field.
     */
    public SettingsBinding(
            @NonNull RelativeLayout root,
            @NonNull FrameLayout frame,
            @NonNull AppCompatImageView imageView,
            @NonNull LinearLayoutCompat rowOne,
            @NonNull LinearLayoutCompat rowTwo,
            @NonNull LinearLayoutCompat rowThree,
            @NonNull SwitchCompat switchToggle,
            @NonNull LinearLayoutCompat rowFour,
            @NonNull LinearLayoutCompat rowFive,
            @NonNull LinearLayoutCompat rowSix,
            @NonNull TextView titleOne,
            @NonNull LinearLayoutCompat rowSeven,
            @NonNull LinearLayoutCompat rowEight,
            @NonNull TextView titleTwo,
            @NonNull LinearLayoutCompat rowNine,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo,
            @NonNull TextView labelThree) {
        this.root = root;
        this.frame = frame;
        this.imageView = imageView;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.switchToggle = switchToggle;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.titleOne = titleOne;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.titleTwo = titleTwo;
        this.rowNine = rowNine;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    /**
     * Returns the RelativeLayout, typed as View as ViewBinding requires.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
