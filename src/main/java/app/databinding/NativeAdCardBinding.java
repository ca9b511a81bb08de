/*
 * Keeps typed references to a CardView that wraps a NativeAdView, together with text views named
 * advertiser, body, price and title, an icon image view and a rating bar. The constructor only
 * stores what it is given. Because the card, not the ad view, is what getRoot returns, the
 * NativeAdView is reached only through its own field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatTextView advertiser;

  @NonNull
  public final AppCompatTextView body;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final NativeAdView nativeAd;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView title;

  /**
   * No lookup or null check is done; each argument is stored unchanged in its field.
   */
  public NativeAdCardBinding(@NonNull CardView rootView, @NonNull AppCompatTextView advertiser,
      @NonNull AppCompatTextView body, @NonNull AppCompatImageView icon,
      @NonNull NativeAdView nativeAd, @NonNull AppCompatTextView price,
      @NonNull AppCompatRatingBar ratingBar, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.advertiser = advertiser;
    this.body = body;
    this.icon = icon;
    this.nativeAd = nativeAd;
    this.price = price;
    this.ratingBar = ratingBar;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
