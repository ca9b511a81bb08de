/*
 * Defers one of two calls chosen by code. With 0, it runs a legacy session task for a controller.
 * With any other value, it hands a Consumer and a browser listener to
 * MediaBrowser.notifyBrowserListener.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class SessionRunnable implements Runnable {
    /**
     * Decides how first and second are cast in run(), so it must match what the caller stored.
     */
    public final int code;
    public final Object first;
    public final Object second;

    public SessionRunnable(int i, Object firstArg, Object secondArg) {
        this.code = i;
        this.first = firstArg;
        this.second = secondArg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.code;
        Object secondArg = this.second;
        Object firstArg = this.first;
        switch (i) {
            case 0:
                MediaSessionLegacyStub.runSessionTask((MediaSessionLegacyStub.SessionTask) firstArg, (MediaSession.ControllerInfo) secondArg);
                return;
            default:
                MediaBrowser.notifyBrowserListener((Consumer) firstArg, (MediaBrowser.Listener) secondArg);
                return;
        }
    }
}
