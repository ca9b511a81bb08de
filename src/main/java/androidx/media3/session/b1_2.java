/*
 * Wraps one object and a selector so it can serve as a listener event, a remote-session task, and
 * a session task for both the legacy and the current stub. The two methods that read x number
 * their cases differently: invoke tests for 0 while the session-task run tests for 4. The other
 * two run methods ignore x.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class b1_2 implements ListenerSet.Event, MediaControllerImplBase.RemoteSessionTask, MediaSessionLegacyStub.SessionTask, MediaSessionStub.SessionTask {
    public final Object y;
    public final int x;

    public b1_2(Object target, int i) {
        this.x = i;
        this.y = target;
    }

    @Override
    public final void invoke(Object listener) {
        // 0 passes y as PlayerInfo; any other value, 4 included, passes it as a legacy
        // ControllerInfo.
        int i = this.x;
        Object target = this.y;
        switch (i) {
            case 0:
                MediaControllerImplBase.t((PlayerInfo) target, (Player.Listener) listener);
                return;
            default:
                MediaControllerImplLegacy.a((MediaControllerImplLegacy.ControllerInfo) target, (Player.Listener) listener);
                return;
        }
    }

    @Override
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        int kind = this.x;
        Object target = this.y;
        // 4 hands another SessionTask held in y to Q5. Any other value needs y to be a String and
        // the session to be a MediaLibrarySessionImpl, or the cast throws.
        switch (kind) {
            case 4:
                return MediaSessionStub.Q5((MediaSessionStub.SessionTask) target, mediaSessionImpl, controllerInfo, i);
            default:
                return MediaSessionStub.F2((String) target, (MediaLibrarySessionImpl) mediaSessionImpl, controllerInfo, i);
        }
    }

    @Override
    public final void run(IMediaSession iMediaSession, int i) throws RemoteException {
        // y must be a SurfaceCallback here, and x is not used.
        MediaControllerImplBase.SurfaceCallback.a((MediaControllerImplBase.SurfaceCallback) this.y, iMediaSession, i);
    }

    @Override
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.u((MediaSessionLegacyStub) this.y, controllerInfo);
    }
}
