/*
 * Gathers twenty-two views under a ConstraintLayout root: three row layouts, an inner
 * ConstraintLayout, a frame container, a Lottie animation view, a DialogConfirmPIN, eight icons, a
 * PlayerViewCustom, a CustomSeekBar, a BaseStatusBar and four text views. Each field is final and
 * assigned once by the constructor. The class performs no view lookup, so callers must find every
 * view before building it. getRoot returns root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvetor.freedownloadvideo.widget.BaseStatusBar;
import com.dorvetor.freedownloadvideo.widget.CustomSeekBar;
import com.dorvetor.freedownloadvideo.widget.PlayerViewCustom;
import com.dorvetor.freedownloadvideo.widget.dialogprivatelibrary.DialogConfirmPIN;

public final class PlayerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayoutCompat rowOne;

    @NonNull
    public final LinearLayoutCompat rowTwo;

    /**
     * Typed as the Lottie library's LottieAnimationView, so callers can control the animation
     * through this field without casting.
     */
    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * rowOne and rowTwo come before the animation view and the inner layout in the parameter list,
     * while rowThree follows contentLayout. The three rows are therefore not contiguous arguments.
     */
    @NonNull
    public final LinearLayoutCompat rowThree;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final DialogConfirmPIN pinDialog;

    /**
     * The eight icons are a run of same-typed parameters, numbered only by position: iconOne takes
     * the ninth constructor argument and iconEight the sixteenth.
     */
    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatImageView iconFour;

    @NonNull
    public final AppCompatImageView iconFive;

    @NonNull
    public final AppCompatImageView iconSix;

    @NonNull
    public final AppCompatImageView iconSeven;

    @NonNull
    public final AppCompatImageView iconEight;

    @NonNull
    public final PlayerViewCustom playerView;

    @NonNull
    public final CustomSeekBar seekBar;

    @NonNull
    public final BaseStatusBar statusBar;

    /**
     * The four trailing TextView parameters, titleText, subtitleText, timeText and durationText,
     * share one type, so only their order maps each view to its field.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView durationText;

    /**
     * root and contentLayout are both ConstraintLayout, and the three rows are all
     * LinearLayoutCompat, so swapping any two of them compiles. Exchanging root and contentLayout
     * in particular makes getRoot return the inner layout.
     */
    public PlayerBinding(
            @NonNull ConstraintLayout root,
            @NonNull LinearLayoutCompat rowOne,
            @NonNull LinearLayoutCompat rowTwo,
            @NonNull LottieAnimationView lottieView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull LinearLayoutCompat rowThree,
            @NonNull FrameLayout frameContainer,
            @NonNull DialogConfirmPIN pinDialog,
            @NonNull AppCompatImageView iconOne,
            @NonNull AppCompatImageView iconTwo,
            @NonNull AppCompatImageView iconThree,
            @NonNull AppCompatImageView iconFour,
            @NonNull AppCompatImageView iconFive,
            @NonNull AppCompatImageView iconSix,
            @NonNull AppCompatImageView iconSeven,
            @NonNull AppCompatImageView iconEight,
            @NonNull PlayerViewCustom playerView,
            @NonNull CustomSeekBar seekBar,
            @NonNull BaseStatusBar statusBar,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView timeText,
            @NonNull TextView durationText) {
        this.root = root;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.lottieView = lottieView;
        this.contentLayout = contentLayout;
        this.rowThree = rowThree;
        this.frameContainer = frameContainer;
        this.pinDialog = pinDialog;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.iconEight = iconEight;
        this.playerView = playerView;
        this.seekBar = seekBar;
        this.statusBar = statusBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.durationText = durationText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
