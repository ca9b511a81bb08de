/*
 * Groups the four text views of a ConstraintLayout row so callers set text through fields; this
 * class receives the views and does not find them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemFourTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  /**
   * All four are TextView and come in Four, One, Three, Two order; a call listing them One to Four
   * compiles but crosses the fields.
   */
  public ItemFourTextBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView textFour, @NonNull final TextView textOne,
      @NonNull final TextView textThree, @NonNull final TextView textTwo) {
    this.rootView = rootView;
    this.textFour = textFour;
    this.textOne = textOne;
    this.textThree = textThree;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
