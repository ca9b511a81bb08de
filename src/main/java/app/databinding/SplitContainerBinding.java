/*
 * Binds an outer FrameLayout and an inner FrameLayout. getRoot returns the outer one, so the
 * container field is the only way callers reach the inner frame.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SplitContainerBinding implements ViewBinding {
  @NonNull public final FrameLayout rootLayout;

  @NonNull public final FrameLayout container;

  public SplitContainerBinding(
      @NonNull FrameLayout rootLayout,
      @NonNull FrameLayout container) {
    this.rootLayout = rootLayout;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
