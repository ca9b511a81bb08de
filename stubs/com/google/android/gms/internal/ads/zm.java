// Stand-in for Google Mobile Ads (not served), under the name the app calls it: a flag.
package com.google.android.gms.internal.ads;

public class zm {
}
