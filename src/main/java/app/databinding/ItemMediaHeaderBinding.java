/*
 * Holds the views of a media header row, three images and two texts, handed in by the caller so
 * they can be filled through named fields; getRoot returns the row layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemMediaHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * badge, icon and thumbnail are all AppCompatImageView, and subtitle and title are both
   * TextView, so only argument position separates them; keep call sites in this exact order.
   */
  public ItemMediaHeaderBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final AppCompatImageView badge, @NonNull final AppCompatImageView icon,
      @NonNull final AppCompatImageView thumbnail, @NonNull final TextView subtitle,
      @NonNull final TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.icon = icon;
    this.thumbnail = thumbnail;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
