/*
 * Wraps a detail card, keeping the root and four row layouts from the views handed to the
 * constructor. There is no inflate here, so the caller finds the views and passes them in, and
 * getRoot returns the card.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemCardDetailBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayoutCompat layoutFour;

  @NonNull
  public final LinearLayoutCompat layoutOne;

  @NonNull
  public final LinearLayoutCompat layoutThree;

  @NonNull
  public final LinearLayoutCompat layoutTwo;

  /**
   * The four layouts arrive in Four, One, Three, Two order, as the fields are declared, so a
   * caller listing them One to Four binds them wrongly without any compile error.
   */
  public ItemCardDetailBinding(@NonNull final CardView rootView,
      @NonNull final AppCompatImageView ivIconOne, @NonNull final AppCompatImageView ivIconTwo,
      @NonNull final AppCompatImageView leftIcon, @NonNull final AppCompatImageView rightIcon,
      @NonNull final LinearLayoutCompat layoutFour, @NonNull final LinearLayoutCompat layoutOne,
      @NonNull final LinearLayoutCompat layoutThree, @NonNull final LinearLayoutCompat layoutTwo,
      @NonNull final TextView tvIconOne, @NonNull final TextView tvIconTwo,
      @NonNull final TextView tvTitleFour, @NonNull final TextView tvTitleOne,
      @NonNull final TextView tvTitleThree, @NonNull final TextView tvTitleTwo) {
    this.rootView = rootView;
    this.layoutFour = layoutFour;
    this.layoutOne = layoutOne;
    this.layoutThree = layoutThree;
    this.layoutTwo = layoutTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
