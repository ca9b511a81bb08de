/*
 * Holds direct references to the views of one detail screen, so callers reach them through fields
 * instead of looking them up by id. The constructor takes thirteen views and stores each under a
 * positional name. Eleven of them are also stored under a second name, so both fields point at the
 * same object and a change made through one is seen through the other. leftContainer and
 * middleContainer have only their positional name. getRoot returns the left container as the view
 * that represents the whole screen.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DetailScreenBinding implements ViewBinding {
  @NonNull public final FrameLayout leftContainer;

  @NonNull public final FrameLayout middleContainer;

  @NonNull public final FrameLayout rightContainer;

  @NonNull public final AppCompatImageView iconOne;

  @NonNull public final AppCompatImageView iconTwo;

  @NonNull public final AppCompatImageView iconThree;

  @NonNull public final AppCompatImageView iconFour;

  @NonNull public final AppCompatImageView iconFive;

  @NonNull public final AppCompatImageView iconSix;

  @NonNull public final LinearLayoutCompat panel;

  @NonNull public final RecyclerView list;

  @NonNull public final AppCompatTextView titleText;

  @NonNull public final TextView detailText;

  /** The private library's names for the same views (fragment_private_library). */
  @NonNull public final FrameLayout framePIN;
  /**
   * Each of these is assigned in the constructor from iconOne through iconSix in that order, so
   * ivAddPrivate is iconOne and ivUnlockAll is iconSix.
   */
  @NonNull public final AppCompatImageView ivAddPrivate, ivBack, ivDelete, ivOption, ivSelectedAll, ivUnlockAll;
  @NonNull public final LinearLayoutCompat lnEmpty;
  @NonNull public final RecyclerView rcvMediaLibrary;
  @NonNull public final AppCompatTextView tvStorage;
  @NonNull public final TextView tvTitle;

  public DetailScreenBinding(
      @NonNull FrameLayout leftContainer,
      @NonNull FrameLayout middleContainer,
      @NonNull FrameLayout rightContainer,
      @NonNull AppCompatImageView iconOne,
      @NonNull AppCompatImageView iconTwo,
      @NonNull AppCompatImageView iconThree,
      @NonNull AppCompatImageView iconFour,
      @NonNull AppCompatImageView iconFive,
      @NonNull AppCompatImageView iconSix,
      @NonNull LinearLayoutCompat panel,
      @NonNull RecyclerView list,
      @NonNull AppCompatTextView titleText,
      @NonNull TextView detailText) {
    this.leftContainer = leftContainer;
    this.middleContainer = middleContainer;
    this.rightContainer = rightContainer;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.panel = panel;
    this.list = list;
    this.titleText = titleText;
    this.detailText = detailText;
    // The alias assignments read only the parameters, so their order among themselves does not
    // matter. Note that framePIN shares the right container, not the left one that getRoot
    // returns.
    this.framePIN = rightContainer;
    this.ivAddPrivate = iconOne;
    this.ivBack = iconTwo;
    this.ivDelete = iconThree;
    this.ivOption = iconFour;
    this.ivSelectedAll = iconFive;
    this.ivUnlockAll = iconSix;
    this.lnEmpty = panel;
    this.rcvMediaLibrary = list;
    // tvStorage is an AppCompatTextView bound to titleText, while tvTitle is a plain TextView
    // bound to detailText, so the alias names do not line up with the positional text names.
    this.tvStorage = titleText;
    this.tvTitle = detailText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Only leftContainer is exposed as root; the middle and right containers are reachable only
    // through their own fields.
    return leftContainer;
  }
}
