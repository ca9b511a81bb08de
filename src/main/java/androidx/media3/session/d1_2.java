/*
 * Holds one object that each method reads as a different type: PlayerInfo for the listener event,
 * MediaItem for the session task, and SurfaceCallback for the remote-session task.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class d1_2 implements ListenerSet.Event, MediaControllerImplBase.RemoteSessionTask, MediaSessionStub.SessionTask {
    public final Object x;

    public d1_2(Object target) {
        this.x = target;
    }

    @Override
    public final void invoke(Object listener) {
        MediaControllerImplBase.S0((PlayerInfo) this.x, (Player.Listener) listener);
    }

    @Override
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        // The result of m0 goes straight back to the caller of run.
        return MediaSessionStub.m0((MediaItem) this.x, mediaSessionImpl, controllerInfo, i);
    }

    @Override
    public final void run(IMediaSession iMediaSession, int i) throws RemoteException {
        // Building the instance with anything but a SurfaceCallback makes this cast throw.
        MediaControllerImplBase.SurfaceCallback.d((MediaControllerImplBase.SurfaceCallback) this.x, iMediaSession, i);
    }
}
