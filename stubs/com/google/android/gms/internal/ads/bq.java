// Stand-in for Google Mobile Ads (not served), under the name the app calls it: NativeAdOptionsParcel.
package com.google.android.gms.internal.ads;

public class bq {
    public bq(int version, boolean returnUrls, int imageOrientation, boolean multipleImages, int adChoicesPlacement,
            z3.v3_2 videoOptions, boolean customMute, int mediaAspectRatio, int h, boolean g, int i) {
    }
}
