/*
 * Holds typed references for a native ad layout whose root is itself a NativeAdView, along with a
 * MediaView, text views, an icon and a rating bar. Unlike the card binding, rootView and nativeAd
 * are both NativeAdView fields, filled from two separate constructor arguments, and nothing here
 * checks whether they are the same object.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdContentBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final AppCompatTextView advertiser;

  @NonNull
  public final AppCompatTextView body;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MediaView media;

  @NonNull
  public final NativeAdView nativeAd;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Stores all nine arguments unchanged, with no lookup and no null check. A wrong view in any
   * position only shows up when a caller later uses that field.
   */
  public NativeAdContentBinding(@NonNull NativeAdView rootView,
      @NonNull AppCompatTextView advertiser, @NonNull AppCompatTextView body,
      @NonNull AppCompatImageView icon, @NonNull MediaView media, @NonNull NativeAdView nativeAd,
      @NonNull AppCompatTextView price, @NonNull AppCompatRatingBar ratingBar,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.advertiser = advertiser;
    this.body = body;
    this.icon = icon;
    this.media = media;
    this.nativeAd = nativeAd;
    this.price = price;
    this.ratingBar = ratingBar;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the NativeAdView root, so attaching this binding puts the ad view itself into the
    // hierarchy.
    return rootView;
  }
}
