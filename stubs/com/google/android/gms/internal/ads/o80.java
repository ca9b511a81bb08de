// Stand-in for Google Mobile Ads (not served), under the name the app calls it: its executors.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class o80 {
    public static final Executor a = Executors.newSingleThreadExecutor();
    public static final Executor b = a;
}
