/*
 * Wraps an already built card with four option rows and gives typed access to them; it does no
 * inflation or lookup itself, so the caller must pass each row in the constructor's order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemCardActionsBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayoutCompat optionFour;

  @NonNull
  public final LinearLayoutCompat optionOne;

  @NonNull
  public final LinearLayoutCompat optionThree;

  @NonNull
  public final LinearLayoutCompat optionTwo;

  /**
   * All four rows share one type, so swapping two arguments compiles and binds rows to the wrong
   * fields.
   */
  public ItemCardActionsBinding(@NonNull final CardView rootView,
      @NonNull final LinearLayoutCompat optionFour, @NonNull final LinearLayoutCompat optionOne,
      @NonNull final LinearLayoutCompat optionThree, @NonNull final LinearLayoutCompat optionTwo) {
    this.rootView = rootView;
    this.optionFour = optionFour;
    this.optionOne = optionOne;
    this.optionThree = optionThree;
    this.optionTwo = optionTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
