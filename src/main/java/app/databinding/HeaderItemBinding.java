/*
 * Binds one header row: an icon and three text views inside a constraint-layout root. The
 * constructor only stores references, and getRoot returns that root so the caller can attach the
 * row.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HeaderItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final AppCompatImageView icon;

  @NonNull public final TextView titleText;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView footerText;

  public HeaderItemBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView icon,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull TextView footerText) {
    // Title, subtitle and footer are all TextViews, so only the order of the constructor arguments
    // decides which view becomes which field.
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
