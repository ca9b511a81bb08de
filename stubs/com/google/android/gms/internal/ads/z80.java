// Stand-in for Google Mobile Ads (not served), under the name the app calls it: its logger (b: debug, e and h: warnings).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class z80 {
    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void e(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void h(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
