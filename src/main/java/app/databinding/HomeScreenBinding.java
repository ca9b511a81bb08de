/*
 * Holds the views of the home screen under a constraint-layout root: a frame container, two icons,
 * three panels, a list and three text views. Everything is passed in ready-made and kept in final
 * fields. getRoot returns the root layout, not the inner container.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class HomeScreenBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final FrameLayout container;

  @NonNull public final AppCompatImageView iconLeft;

  @NonNull public final AppCompatImageView iconRight;

  @NonNull public final LinearLayoutCompat leftPanel;

  @NonNull public final LinearLayoutCompat centerPanel;

  @NonNull public final LinearLayoutCompat rightPanel;

  @NonNull public final RecyclerView list;

  @NonNull public final TextView titleText;

  @NonNull public final TextView subtitleText;

  /**
   * Nothing in this class changes visibility, so choosing whether emptyText or list is shown is up
   * to the code that uses the binding.
   */
  @NonNull public final TextView emptyText;

  public HomeScreenBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout container,
      @NonNull AppCompatImageView iconLeft,
      @NonNull AppCompatImageView iconRight,
      @NonNull LinearLayoutCompat leftPanel,
      @NonNull LinearLayoutCompat centerPanel,
      @NonNull LinearLayoutCompat rightPanel,
      @NonNull RecyclerView list,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull TextView emptyText) {
    // The three LinearLayoutCompat panels and the three TextViews each form a run of same-typed
    // arguments. Only their position in the call decides which field receives which view.
    this.rootLayout = rootLayout;
    this.container = container;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.rightPanel = rightPanel;
    this.list = list;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
