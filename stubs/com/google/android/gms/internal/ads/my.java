// Stand-in for Google Mobile Ads (not served), under the name the app calls it: the mediation adapter creator.
package com.google.android.gms.internal.ads;

public class my {
}
