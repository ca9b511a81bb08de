/*
 * Routes a stored target through four callback shapes. Kind chooses between two calls in invoke()
 * and in run(ControllerCb, int); the other two methods ignore it. The kind values tested differ, 1
 * in invoke() and 3 in run(ControllerCb, int). So kind 1 reaches the PlaybackException branch in
 * invoke() but the Tracks branch in run(). The target must match the cast of whichever branch
 * runs.
 */
package androidx.media3.session;

import android.app.PendingIntent;
import android.os.RemoteException;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.ListenerSet;

public final class s0_2 implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event,
        MediaSessionImpl.RemoteControllerTask, MediaSessionStub.SessionTask {
    // Selects which call invoke() and run(ControllerCb, int) perform.
    public final int x;
    public final Object y;

    public s0_2(Object target, int kind) {
        this.x = kind;
        this.y = target;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        int kind = this.x;
        Object target = this.y;
        // Kind 1 reports a PlaybackException. Any other kind, 0 included, treats the target as
        // legacy controller info.
        switch (kind) {
            case 1:
                MediaControllerImplBase.c0((PlaybackException) target, (Player.Listener) listener);
                return;
            default:
                MediaControllerImplLegacy.e((MediaControllerImplLegacy.ControllerInfo) target, (Player.Listener) listener);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        // The session is cast to MediaLibrarySessionImpl, so this task runs only against a library
        // session. Any other non-null session impl throws ClassCastException.
        return MediaSessionStub.h6((MediaLibraryService.LibraryParams) this.y, (MediaLibrarySessionImpl) mediaSessionImpl, controllerInfo, i);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) throws RemoteException {
        // This branch ignores kind and casts the target to the controller, passing it with the
        // binder and int to g0.
        MediaControllerImplBase.g0((MediaControllerImplBase) this.y, iMediaSession, i);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        int kind = this.x;
        Object target = this.y;
        // Kind 3 sends a PendingIntent to the controller. Every other kind, 1 included, sends
        // Tracks.
        switch (kind) {
            case 3:
                MediaSessionImpl.j((PendingIntent) target, controllerCb, i);
                return;
            default:
                MediaSessionImpl.PlayerListener.t((Tracks) target, controllerCb, i);
                return;
        }
    }
}
