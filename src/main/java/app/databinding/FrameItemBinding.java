package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a FrameLayout item. container is a second FrameLayout field, separate from rootView,
 * and getRoot returns rootView, not container.
 */
public final class FrameItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView overlay;

  /**
   * Stores the views as passed without checks; there is no inflate method here.
   */
  public FrameItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView textView, @NonNull FrameLayout container,
      @NonNull AppCompatImageView overlay) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.container = container;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
