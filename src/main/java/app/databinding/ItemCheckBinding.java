/*
 * Keeps a row layout with its check box, image and text, all handed over through the constructor;
 * getRoot returns the row.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemCheckBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * The three children have distinct types, so the compiler catches a swapped argument here,
   * unlike the bindings with repeated types.
   */
  public ItemCheckBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final CheckBox checkBox, @NonNull final AppCompatImageView imageView,
      @NonNull final AppCompatTextView textView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
