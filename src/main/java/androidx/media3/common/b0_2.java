/*
 * Serves three callbacks, all acting on the object held in y. b runs when a provider becomes
 * available: it takes a connector from the provider and registers a listener under the 'clx'
 * origin, or under 'crash' if that fails. On success it installs one receiver and one 500 ms timed
 * handler on both the listener and the proxy. onAspectRatioUpdated detaches itself and copies the
 * view's scale fit, and invoke forwards to SimpleBasePlayer by code.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.ui.AspectRatioFrameLayout;

import f6.c_2;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class b0_2 implements ListenerSet.Event, x6.a_2.a_3, AspectRatioFrameLayout.AspectRatioListener {
    public final int x;
    public final Object y;

    @Override
    public final void b(x6.b_2 provider) {
        d6.a_2 proxy = (d6.a_2) this.y;
        proxy.getClass();
        e6.d_2 logger = e6.d_2.c;
        logger.b("AnalyticsConnector now available.", null);
        y5.a_2 connector = (y5.a_2) provider.get();
        f6.e_2 eventHandler = new f6.e_2(connector);
        d6.b_2 listener = new d6.b_2();
        // g returns null when registration fails, which leads to a retry under the 'crash' origin,
        // and a success there logs the update notice.
        y5.b_2 handle = connector.g("clx", listener);
        if (handle == null) {
            logger.b("Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            y5.b_2 crashHandle = connector.g("crash", listener);
            if (crashHandle != null) {
                logger.f("A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
            handle = crashHandle;
        }
        if (handle != null) {
            logger.b("Registered Firebase Analytics listener.", null);
            f6.d_2 receiver = new f6.d_2();
            c_2 timedHandler = new c_2(eventHandler, 500, TimeUnit.MILLISECONDS);
            // Under the proxy's lock, each entry already in proxy.c is handed to the receiver in
            // list order before the receiver and handler are stored on the listener and the proxy.
            synchronized (proxy) {
                int index = 0;
                while (true) {
                    ArrayList arrayList = (ArrayList) proxy.c;
                    if (index < arrayList.size()) {
                        receiver.a((g6.a_2) arrayList.get(index));
                        index++;
                    } else {
                        listener.b = receiver;
                        listener.a = timedHandler;
                        proxy.b = receiver;
                        proxy.a = timedHandler;
                        break;
                    }
                }
            }
        } else {
            // Reached only when neither origin accepted the listener, so no receiver or handler is
            // installed.
            logger.f("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    @Override
    public final void onAspectRatioUpdated(float targetRatio, float naturalRatio, boolean mismatch) {
        z8.d_2 view = (z8.d_2) this.y;
        // Clearing the listener first makes this run only once per registration. The view's
        // current scale fit is then written to both S and T, and N is set.
        view.setAspectRatioListener(null);
        view.S = view.T = view.getScaleFit();
        view.N = true;
    }

    public b0_2(Object obj, int type) {
        this.x = type;
        this.y = obj;
    }

    @Override
    public final void invoke(Object obj) {
        int type = this.x;
        Object target = this.y;
        switch (type) {
            case 0:
                SimpleBasePlayer.P((SimpleBasePlayer.State) target, (Player.Listener) obj);
                return;
            default:
                SimpleBasePlayer.R((MediaMetadata) target, (Player.Listener) obj);
                return;
        }
    }
}
