// Stand-in for Google Mobile Ads (not served), under the name the app calls it: InterstitialAd. Loading succeeds at once;
// "showing" reports the ad shown and dismissed at once, so the flow behind the ad goes on.
package c4;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.FullScreenContentCallback;

public class a_2 {
    private FullScreenContentCallback callback;

    /** load */
    public static void b(Context context, String adUnitId, s3.f_2 request, b_2 loadCallback) {
        loadCallback.b(new a_2());
    }

    /** setFullScreenContentCallback */
    public void c(FullScreenContentCallback cb) {
        callback = cb;
    }

    /** show */
    public void e(Activity activity) {
        if (callback == null) return;
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }
}
