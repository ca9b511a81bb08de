/*
 * Keeps typed references to a LinearLayoutCompat row that holds a checkbox, two image views and
 * two text views. It is built only through its constructor, and getRoot returns the row itself.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class CheckableItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView imageViewExtra;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewExtra;

  /**
   * No lookup or check happens here. Each view passed in becomes the matching public field, and
   * since every field is final it stays fixed for the binding's life.
   */
  public CheckableItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatImageView imageViewExtra, @NonNull TextView textView,
      @NonNull TextView textViewExtra) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.imageView = imageView;
    this.imageViewExtra = imageViewExtra;
    this.textView = textView;
    this.textViewExtra = textViewExtra;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
