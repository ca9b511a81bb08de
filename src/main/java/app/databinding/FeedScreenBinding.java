/*
 * Keeps the four views of a feed screen as final fields, filled once by the constructor: a
 * constraint-layout root, two side panels and a list. getRoot returns the root layout, which is
 * the view a caller attaches or sets as content.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FeedScreenBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final LinearLayoutCompat leftPanel;

  @NonNull public final LinearLayoutCompat rightPanel;

  @NonNull public final RecyclerView list;

  public FeedScreenBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayoutCompat leftPanel,
      @NonNull LinearLayoutCompat rightPanel,
      @NonNull RecyclerView list) {
    this.rootLayout = rootLayout;
    // leftPanel and rightPanel share one type, so only their position in the constructor call
    // decides which field gets which view.
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
