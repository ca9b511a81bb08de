/*
 * Wraps a LinearLayoutCompat so it can serve as a ViewBinding; getRoot returns the first
 * constructor argument.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemLinearBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public ItemLinearBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final LinearLayoutCompat root, @NonNull final LinearLayoutCompat layout,
      @NonNull final LinearLayoutCompat targetContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
