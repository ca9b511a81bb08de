// Stand-in for Google Mobile Ads (not served), under the name the app calls it: the initializer behind
// MobileAds.initialize. Initialization completes at once and tells every queued listener.
package adsclient;

import android.content.Context;
import adsconfig.RequestConfig;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AdsInitManager {
    private static final AdsInitManager INSTANCE = new AdsInitManager();
    public final Object lock = new Object();
    public final Object settingLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final List<Listener> listeners = new ArrayList<>();
    public final RequestConfig requestConfig = new RequestConfig(-1, -1);
    public Client client;

    public interface Listener {
        void onInitialized(Object status);
    }

    public static AdsInitManager getInstance() {
        return INSTANCE;
    }

    /** The adapters' status: none are mediated. */
    public Map<String, Object> getStatus() {
        return Collections.emptyMap();
    }

    public void ensureClient(Context context) {
        if (client == null) client = new Client();
    }

    public void initializeOnCallingThread(Context context) {
        // Completion runs at once on the calling thread, so listeners are told before this
        // returns; in the real Mobile Ads SDK, the completion listener is called later,
        // asynchronously.
        if (client != null && client.initCallback != null) client.initCallback.run();
        else complete();
    }

    void complete() {
        List<Listener> waiting;
        synchronized (lock) {
            initializing = false;
            initialized = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Listener l : waiting) l.onInitialized(getStatus());
    }

    public static class Client {
        Runnable initCallback;

        public void setInitCallback(InitCompleteListener callback) {
            initCallback = callback;
        }

        public void setAdapterCreator(Object creator) {
        }

        public void setRequestConfigParcel(RequestConfigParcel parcel) {
        }
    }
}
