// Stand-in for Google Mobile Ads (not served), under the name the app calls it: AdError.
package com.google.android.gms.ads;

public class AdError {
}
