/*
 * Keeps a row with two images and three texts from views the caller supplies, so code can fill
 * them through named fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemTripleTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  /**
   * Images come before texts, and the texts run One, Three, Two; a call in reading order compiles
   * but puts the third text in textTwo.
   */
  public ItemTripleTextBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final AppCompatImageView imageOne, @NonNull final AppCompatImageView imageTwo,
      @NonNull final TextView textOne, @NonNull final TextView textThree,
      @NonNull final TextView textTwo) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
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
