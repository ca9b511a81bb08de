/*
 * Holds typed references to the views of a FrameLayout-rooted layout: a center view, three image
 * views on each side, an AppCompatTextView and a MaterialButton. The class has no inflate or bind
 * method, so whoever builds it must find each view and pass it to the constructor. getRoot then
 * hands back the outer FrameLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View center;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivLeft1;

  @NonNull
  public final AppCompatImageView ivLeft2;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final AppCompatImageView ivRight1;

  @NonNull
  public final AppCompatImageView ivRight2;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final MaterialButton button;

  public ButtonFrameBinding(@NonNull FrameLayout rootView, @NonNull View center,
      @NonNull AppCompatImageView ivLeft, @NonNull AppCompatImageView ivLeft1,
      @NonNull AppCompatImageView ivLeft2, @NonNull AppCompatImageView ivRight,
      @NonNull AppCompatImageView ivRight1, @NonNull AppCompatImageView ivRight2,
      @NonNull AppCompatTextView tv, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.center = center;
    this.ivLeft = ivLeft;
    this.ivLeft1 = ivLeft1;
    this.ivLeft2 = ivLeft2;
    this.ivRight = ivRight;
    this.ivRight1 = ivRight1;
    this.ivRight2 = ivRight2;
    this.tv = tv;
    this.button = button;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the FrameLayout that heads the layout, which is the view a host attaches to a
    // parent.
    return rootView;
  }
}
