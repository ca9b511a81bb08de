/*
 * Defers one of two calls chosen by kind. kind 0 passes a MediaControllerImplLegacy and a
 * MediaSessionCompat.Token to MediaControllerImplLegacy.y. Any other value passes a
 * MediaSessionImpl and a p_2 value to MediaSessionImpl.f.
 */
package androidx.media3.session;

import android.support.v4.media.session.MediaSessionCompat;

public final class TokenRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object token;

    /**
     * Unlike NotificationRunnable and ReleaseRunnable2, this class takes kind as its first
     * constructor argument.
     */
    public TokenRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.token = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MediaControllerImplLegacy.y((MediaControllerImplLegacy) this.owner, (MediaSessionCompat.Token) this.token);
                return;
            default:
                MediaSessionImpl.f((MediaSessionImpl) this.owner, (com.google.common.util.concurrent.p_2) this.token);
                return;
        }
    }
}
