/*
 * Holds an input row built around an editable text field, with an icon, hint text, divider and
 * error text, all taken from views the caller passes in. getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView hint;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivDeleteEmail;

  @NonNull
  public final TextView tvError;

  /**
   * icon and ivDeleteEmail both receive the clearButton view, and hint and tvError both receive
   * errorText, so a change made through one field of a pair shows up in the other.
   */
  public ItemInputBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatEditText input, @NonNull final AppCompatImageView backButton,
      @NonNull final AppCompatImageView clearButton, @NonNull final TextView errorText,
      @NonNull final TextView actionButton, @NonNull final View divider) {
    this.rootView = rootView;
    this.input = input;
    this.icon = clearButton;
    this.hint = errorText;
    this.divider = divider;
    this.ivDeleteEmail = clearButton;
    this.tvError = errorText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
