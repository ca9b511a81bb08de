// Stand-in for Google Mobile Ads (not served), under the name the app calls it: AdLoader and its Builder for native ads.
// Loading always succeeds at once with one native ad.
package s3;

import android.content.Context;
import com.google.android.gms.internal.ads.bq;
import com.google.android.gms.internal.ads.o10;

public class e_2 {
    private final a_2 builder;

    e_2(a_2 builder) {
        this.builder = builder;
    }

    /** loadAd */
    public void a(f_2 request) {
        if (builder.onLoaded != null) builder.onLoaded.a(new g4.b_2());
        if (builder.listener != null) builder.listener.d();
    }

    public static class a_2 {
        o10 onLoaded;
        c_2 listener;
        public final z3.i0_2 b = new z3.i0_2() {
            @Override
            public void n4(o10 l) {
                onLoaded = l;
            }

            @Override
            public void k1(bq options) {
            }
        };

        public a_2(Context context, String adUnitId) {
        }

        /** withAdListener */
        public a_2 b(c_2 l) {
            listener = l;
            return this;
        }

        /** build */
        public e_2 a() {
            return new e_2(this);
        }
    }
}
