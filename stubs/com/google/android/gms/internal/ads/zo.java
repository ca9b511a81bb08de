// Stand-in for Google Mobile Ads (not served), under the name the app calls it: the initialization-thread flags (both off).
package com.google.android.gms.internal.ads;

public class zo {
    public static final zo a = new zo();
    public static final zo b = new zo();

    public Object d() {
        return Boolean.FALSE;
    }
}
