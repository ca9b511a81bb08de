/*
 * Binds a constraint-layout row with three stored text views. The constructor's second argument is
 * a further TextView, so the three kept texts come from the third, fourth and fifth arguments, and
 * callers must keep that order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class StatsItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final TextView firstText;

  @NonNull public final TextView secondText;

  @NonNull public final TextView thirdText;

  // extraText is accepted but not kept
  public StatsItemBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull TextView extraText,
      @NonNull TextView firstText,
      @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.rootLayout = rootLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
