/*
 * Holds the pieces of a native ad layout from the Google Mobile Ads library: the NativeAdView root
 * plus headline, icon, media, body, rating, call-to-action, price and store views. The constructor
 * only stores them. Registering each child with the ad view, which the library relies on to
 * populate and track the ad, is left to the code that fills in the ad.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class NativeAdBinding implements ViewBinding {
  @NonNull public final NativeAdView adView;

  @NonNull public final AppCompatTextView headlineView;

  /**
   * iconView is a RoundedImageView, so any corner rounding comes from that view class and its
   * layout attributes, not from this binding.
   */
  @NonNull public final RoundedImageView iconView;

  @NonNull public final MediaView mediaView;

  @NonNull public final AppCompatTextView bodyView;

  @NonNull public final AppCompatRatingBar ratingBar;

  @NonNull public final AppCompatTextView callToActionView;

  @NonNull public final AppCompatTextView priceView;

  /**
   * storeView has the same NativeAdView type as the root adView rather than a text type; getRoot
   * still returns adView.
   */
  @NonNull public final NativeAdView storeView;

  public NativeAdBinding(
      @NonNull NativeAdView adView,
      @NonNull AppCompatTextView headlineView,
      @NonNull RoundedImageView iconView,
      @NonNull MediaView mediaView,
      @NonNull AppCompatTextView bodyView,
      @NonNull AppCompatRatingBar ratingBar,
      @NonNull AppCompatTextView callToActionView,
      @NonNull AppCompatTextView priceView,
      @NonNull NativeAdView storeView) {
    this.adView = adView;
    this.headlineView = headlineView;
    this.iconView = iconView;
    this.mediaView = mediaView;
    this.bodyView = bodyView;
    this.ratingBar = ratingBar;
    this.callToActionView = callToActionView;
    this.priceView = priceView;
    this.storeView = storeView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return adView;
  }
}
