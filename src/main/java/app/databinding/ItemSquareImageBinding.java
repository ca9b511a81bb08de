/*
 * Holds a FrameLayout with a SquareImageView and three AppCompat image views, all passed in by the
 * caller; getRoot returns the frame.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.freedownloadvideo.widget.SquareImageView;

public final class ItemSquareImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final SquareImageView squareImage;

  @NonNull
  public final AppCompatImageView imageTwo;

  /**
   * imageOne, imageThree and imageTwo share a type and come in One, Three, Two order; squareImage
   * sits between them with its own type, so it is the only argument the compiler checks by type.
   */
  public ItemSquareImageBinding(@NonNull final FrameLayout rootView,
      @NonNull final AppCompatImageView imageOne, @NonNull final AppCompatImageView imageThree,
      @NonNull final SquareImageView squareImage, @NonNull final AppCompatImageView imageTwo) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.squareImage = squareImage;
    this.imageTwo = imageTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
