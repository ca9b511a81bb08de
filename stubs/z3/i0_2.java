// Stand-in for Google Mobile Ads (not served), under the name the app calls it: the native ad loader's client (n4: forNativeAd, k1: withNativeAdOptions).
package z3;

import com.google.android.gms.internal.ads.bq;
import com.google.android.gms.internal.ads.o10;

public interface i0_2 {
    void n4(o10 listener);

    void k1(bq options);
}
