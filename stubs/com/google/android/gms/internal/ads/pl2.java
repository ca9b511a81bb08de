// Stand-in for Google Mobile Ads (not served), under the name the app calls it: its client utilities.
package com.google.android.gms.internal.ads;

public class pl2 {
}
