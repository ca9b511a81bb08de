/*
 * Holds a row's badge, icon, action layout, subtitle and title, all passed in by the caller, so
 * list or menu code can fill them through named fields; getRoot returns the row.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemImageTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayoutCompat action;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * badge and icon share a type, as do subtitle and title, so swapping either pair still compiles;
   * the order follows the parameter list, not the screen layout.
   */
  public ItemImageTextBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final AppCompatImageView badge, @NonNull final AppCompatImageView icon,
      @NonNull final LinearLayoutCompat action, @NonNull final TextView subtitle,
      @NonNull final TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.icon = icon;
    this.action = action;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
