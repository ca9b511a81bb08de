/*
 * Holds one object that each of four methods reads as a different type. The listener event reads
 * PlayerInfo, the current session task reads Rating, the remote-session task reads
 * SurfaceCallback, and the legacy session task reads MediaSessionLegacyStub. Each method works
 * only on an instance built with its type; any other type fails the cast when the method is
 * called.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.util.ListenerSet;

public final class e1_2 implements ListenerSet.Event, MediaControllerImplBase.RemoteSessionTask, MediaSessionLegacyStub.SessionTask, MediaSessionStub.SessionTask {
    public final Object x;

    public e1_2(Object target) {
        this.x = target;
    }

    @Override
    public final void invoke(Object listener) {
        MediaControllerImplBase.u((PlayerInfo) this.x, (Player.Listener) listener);
    }

    @Override
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        return MediaSessionStub.O5((Rating) this.x, mediaSessionImpl, controllerInfo, i);
    }

    @Override
    public final void run(IMediaSession iMediaSession, int i) throws RemoteException {
        MediaControllerImplBase.SurfaceCallback.b((MediaControllerImplBase.SurfaceCallback) this.x, iMediaSession, i);
    }

    @Override
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.b((MediaSessionLegacyStub) this.x, controllerInfo);
    }
}
