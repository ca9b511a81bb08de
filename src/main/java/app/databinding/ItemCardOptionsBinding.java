/*
 * Holds a card and five action rows supplied by the caller, so code can wire clicks or visibility
 * on them through named fields instead of id lookups.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemCardOptionsBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayoutCompat actionFifth;

  @NonNull
  public final LinearLayoutCompat actionFirst;

  @NonNull
  public final LinearLayoutCompat actionFourth;

  @NonNull
  public final LinearLayoutCompat actionSecond;

  @NonNull
  public final LinearLayoutCompat actionThird;

  /**
   * Arguments follow alphabetical name order (Fifth, First, Fourth, Second, Third), not ordinal
   * order; passing the rows first to fifth would put the first row in actionFifth.
   */
  public ItemCardOptionsBinding(@NonNull final CardView rootView,
      @NonNull final LinearLayoutCompat actionFifth, @NonNull final LinearLayoutCompat actionFirst,
      @NonNull final LinearLayoutCompat actionFourth,
      @NonNull final LinearLayoutCompat actionSecond,
      @NonNull final LinearLayoutCompat actionThird) {
    this.rootView = rootView;
    this.actionFifth = actionFifth;
    this.actionFirst = actionFirst;
    this.actionFourth = actionFourth;
    this.actionSecond = actionSecond;
    this.actionThird = actionThird;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
