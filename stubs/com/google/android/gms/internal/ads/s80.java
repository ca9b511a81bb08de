// Stand-in for Google Mobile Ads (not served), under the name the app calls it: the holder of its client utilities.
package com.google.android.gms.internal.ads;

public final class s80 {
    public static final pl2 b = new pl2();
}
