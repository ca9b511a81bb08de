/*
 * Collects twenty-three views of one screen under a ConstraintLayout root: two nested layouts, a
 * search field, seven frame panels, seven icons, a progress bar, two RecyclerViews and three text
 * views. Every field is final and is filled only by the constructor, in the order the parameters
 * arrive. The class does no lookup of its own, so the caller must find each view first. getRoot
 * returns root for attaching the screen.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.freedownloadvideo.ui.tab.CustomConstrainLayout;
import com.dorvetor.freedownloadvideo.widget.ExtendedEditText;

public final class MainFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Typed as CustomConstrainLayout, so callers reach that subclass's members through this field
     * without casting.
     */
    @NonNull
    public final CustomConstrainLayout contentLayout;

    @NonNull
    public final ConstraintLayout toolbarLayout;

    @NonNull
    public final ExtendedEditText searchInput;

    @NonNull
    public final FrameLayout panelOne;

    @NonNull
    public final FrameLayout panelTwo;

    @NonNull
    public final FrameLayout panelThree;

    @NonNull
    public final FrameLayout panelFour;

    @NonNull
    public final FrameLayout panelFive;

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

    /**
     * panelSix and panelSeven follow the seven icons in the constructor instead of following
     * panelFive, so their arguments come after iconSeven.
     */
    @NonNull
    public final FrameLayout panelSix;

    @NonNull
    public final FrameLayout panelSeven;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The binding only stores the two RecyclerViews. Adapters and layout managers must be attached
     * by the code that uses them.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final RecyclerView listViewTwo;

    @NonNull
    public final AppCompatTextView titleView;

    /**
     * labelView is a plain TextView placed between two AppCompatTextView fields. AppCompatTextView
     * extends TextView, so the compiler also accepts either of those views in this slot.
     */
    @NonNull
    public final TextView labelView;

    @NonNull
    public final AppCompatTextView subtitleView;

    /**
     * Parameters are positional and many share a type: root and toolbarLayout are both
     * ConstraintLayout, and the panels and icons form long runs of one type. A swap among them
     * compiles without error and shows up only on screen.
     */
    public MainFragmentBinding(
            @NonNull ConstraintLayout root,
            @NonNull CustomConstrainLayout contentLayout,
            @NonNull ConstraintLayout toolbarLayout,
            @NonNull ExtendedEditText searchInput,
            @NonNull FrameLayout panelOne,
            @NonNull FrameLayout panelTwo,
            @NonNull FrameLayout panelThree,
            @NonNull FrameLayout panelFour,
            @NonNull FrameLayout panelFive,
            @NonNull AppCompatImageView iconOne,
            @NonNull AppCompatImageView iconTwo,
            @NonNull AppCompatImageView iconThree,
            @NonNull AppCompatImageView iconFour,
            @NonNull AppCompatImageView iconFive,
            @NonNull AppCompatImageView iconSix,
            @NonNull AppCompatImageView iconSeven,
            @NonNull FrameLayout panelSix,
            @NonNull FrameLayout panelSeven,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView listView,
            @NonNull RecyclerView listViewTwo,
            @NonNull AppCompatTextView titleView,
            @NonNull TextView labelView,
            @NonNull AppCompatTextView subtitleView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.toolbarLayout = toolbarLayout;
        this.searchInput = searchInput;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.panelFour = panelFour;
        this.panelFive = panelFive;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.panelSix = panelSix;
        this.panelSeven = panelSeven;
        this.progressBar = progressBar;
        this.listView = listView;
        this.listViewTwo = listViewTwo;
        this.titleView = titleView;
        this.labelView = labelView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
