/*
 * Inflates the ad_native_max layout into this view and hands its parts to BaseNativeAdView through
 * the getter overrides. The binding is built in a property initializer, so every lookup runs once,
 * while the object is being constructed. If a required child is absent, construction fails with a
 * NullPointerException that names the missing resource. The inflated root is cast to NativeAdView
 * and serves as both the binding root and the ad view. The getters only return the views found at
 * construction.
 */
package com.dorvetor.freedownloadvideo.module.ad_and_settings.native_ad

import adview.BaseNativeAdView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.dorvetor.freedownloadvideo.R
import com.makeramen.roundedimageview.RoundedImageView
import databinding.AdNativeMaxBinding

class NativeAdMax(
    context: Context,
    attrs: AttributeSet?
) : BaseNativeAdView(context, attrs) {

    private val binding: AdNativeMaxBinding = run {
        // Inflating with attachToRoot false and then calling addView still lets the layout params
        // come from this parent, and it keeps a direct reference to the inflated root.
        val view: View = LayoutInflater.from(context).inflate(R.layout.ad_native_max, this, false)
        addView(view)
        // The id checked last names the child that is missing
        var missingId = R.id.adTextLabel
        // adTextLabel is only checked for presence; it is not passed into the binding.
        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.adTextLabel) != null) {
            missingId = R.id.maxAdCallButton
            val maxAdCallButton = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.maxAdCallButton)
            if (maxAdCallButton != null) {
                missingId = R.id.maxAdIcon
                val maxAdIcon = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.maxAdIcon)
                if (maxAdIcon != null) {
                    missingId = R.id.maxAdMediaView
                    val maxAdMediaView = ViewBindings.findChildViewById<MediaView>(view, R.id.maxAdMediaView)
                    if (maxAdMediaView != null) {
                        missingId = R.id.maxAdPrice
                        val maxAdPrice = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.maxAdPrice)
                        if (maxAdPrice != null) {
                            missingId = R.id.maxAdRatingBar
                            val maxAdRatingBar =
                                ViewBindings.findChildViewById<AppCompatRatingBar>(view, R.id.maxAdRatingBar)
                            if (maxAdRatingBar != null) {
                                missingId = R.id.maxAdSubTitle
                                val maxAdSubTitle =
                                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.maxAdSubTitle)
                                if (maxAdSubTitle != null) {
                                    missingId = R.id.maxAdTitle
                                    val maxAdTitle =
                                        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.maxAdTitle)
                                    if (maxAdTitle != null) {
                                        // This cast is not checked, so a root of another type
                                        // fails with ClassCastException rather than the
                                        // missing-view error below.
                                        val maxNativeAdView = view as NativeAdView
                                        // The root is passed twice: once as the binding root and
                                        // once as the named maxNativeAdView field.
                                        return@run AdNativeMaxBinding(
                                            maxNativeAdView,
                                            maxAdCallButton,
                                            maxAdIcon,
                                            maxAdMediaView,
                                            maxAdPrice,
                                            maxAdRatingBar,
                                            maxAdSubTitle,
                                            maxAdTitle,
                                            maxNativeAdView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null, and missingId then holds that
        // lookup's id; getResourceName returns the full package:type/entry name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getAdView(): NativeAdView = binding.maxNativeAdView
    override fun getIconView(): ImageView = binding.maxAdIcon
    override fun getMediaView(): MediaView = binding.maxAdMediaView
    override fun getCallActionButtonView(): AppCompatTextView = binding.maxAdCallButton
    override fun getSecondaryView(): AppCompatTextView = binding.maxAdSubTitle
    /**
     * The nullable return type comes from the base signature; here it always returns the price
     * view, because construction would have thrown without it.
     */
    override fun getTertiaryView(): AppCompatTextView? = binding.maxAdPrice
    override fun getPrimaryView(): AppCompatTextView = binding.maxAdTitle
    override fun getRatingView(): AppCompatRatingBar? = binding.maxAdRatingBar
}
