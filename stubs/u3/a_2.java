// Stand-in for Google Mobile Ads (not served), under the name the app calls it: AppOpenAd. Loading succeeds at once;
// "showing" reports the ad shown and dismissed at once.
package u3;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.FullScreenContentCallback;

public class a_2 {
    private FullScreenContentCallback callback;

    /** load */
    public static void b(Context context, String adUnitId, s3.f_2 request, a_3 loadCallback) {
        loadCallback.b(new a_2());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback cb) {
        callback = cb;
    }

    public void show(Activity activity) {
        if (callback == null) return;
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }

    /** AppOpenAdLoadCallback (a: failed, b: loaded). */
    public abstract static class a_3 {
        public void a(s3.l_2 error) {
        }

        public void b(a_2 ad) {
        }
    }
}
