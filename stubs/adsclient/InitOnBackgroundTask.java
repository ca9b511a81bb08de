// Stand-in for Google Mobile Ads (not served), under the name the app calls it: an initialization task.
package adsclient;

import android.content.Context;

public class InitOnBackgroundTask implements Runnable {
    private final AdsInitManager manager;
    private final Context context;

    public InitOnBackgroundTask(AdsInitManager manager, Context context, Object unused) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.initializeOnCallingThread(context);
    }
}
