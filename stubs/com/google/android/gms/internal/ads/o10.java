// Stand-in for Google Mobile Ads (not served), under the name the app calls it: the listener that receives a loaded native ad.
package com.google.android.gms.internal.ads;

public interface o10 {
    void a(g4.b_2 ad);
}
