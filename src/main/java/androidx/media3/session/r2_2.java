/*
 * Holds two objects whose meaning depends on which interface calls. As a remote session task they
 * are a controller and a Surface, passed ahead of the session binder and int. As a controller task
 * they are session commands and player commands, forwarded with the callback and int to
 * MediaSessionImpl.b.
 */
package androidx.media3.session;

import android.os.RemoteException;
import android.view.Surface;

import androidx.media3.common.Player;

public final class r2_2 implements MediaControllerImplBase.RemoteSessionTask, MediaSessionImpl.RemoteControllerTask {
    public final Object x;
    public final Object y;

    public r2_2(Object first, Object second) {
        this.x = first;
        this.y = second;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) throws RemoteException {
        MediaControllerImplBase.s0((MediaControllerImplBase) this.x, (Surface) this.y, iMediaSession, i);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        MediaSessionImpl.b((SessionCommands) this.x, (Player.Commands) this.y, controllerCb, i);
    }
}
