// Stand-in for Google Mobile Ads (not served), under the name the app calls it: its flag set-up.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class nn {
    public static final zm w9 = new zm();

    public static void a(Context context) {
    }
}
