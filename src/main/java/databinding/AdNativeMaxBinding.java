/*
 * Gathers the views of a native ad layout into final typed fields: the ad container, its media
 * view, icon, title, subtitle, price, rating bar and call-to-action text. The constructor only
 * stores what it receives and does no lookups or checks, so the caller supplies every view.
 * getRoot returns the root NativeAdView typed as View.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;

/** Binding of layout ad_native_max. */
public final class AdNativeMaxBinding implements ViewBinding {
    private final NativeAdView rootView;
    public final AppCompatTextView maxAdCallButton;
    public final RoundedImageView maxAdIcon;
    public final MediaView maxAdMediaView;
    public final AppCompatTextView maxAdPrice;
    public final AppCompatRatingBar maxAdRatingBar;
    public final AppCompatTextView maxAdSubTitle;
    public final AppCompatTextView maxAdTitle;
    /**
     * Both this field and rootView are of type NativeAdView, but the constructor stores each from
     * its own argument, so nothing here ties them to each other.
     */
    public final NativeAdView maxNativeAdView;

    public AdNativeMaxBinding(NativeAdView rootView, AppCompatTextView maxAdCallButton, RoundedImageView maxAdIcon,
            MediaView maxAdMediaView, AppCompatTextView maxAdPrice, AppCompatRatingBar maxAdRatingBar,
            AppCompatTextView maxAdSubTitle, AppCompatTextView maxAdTitle, NativeAdView maxNativeAdView) {
        this.rootView = rootView;
        this.maxAdCallButton = maxAdCallButton;
        this.maxAdIcon = maxAdIcon;
        this.maxAdMediaView = maxAdMediaView;
        this.maxAdPrice = maxAdPrice;
        this.maxAdRatingBar = maxAdRatingBar;
        this.maxAdSubTitle = maxAdSubTitle;
        this.maxAdTitle = maxAdTitle;
        this.maxNativeAdView = maxNativeAdView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
