/*
 * Wraps a ConstraintLayout that holds a text view and a divider view. It stores the three
 * references passed to its constructor and returns the layout itself from getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View divider;

  public ConstraintItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
      @NonNull View divider) {
    this.rootView = rootView;
    this.textView = textView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
