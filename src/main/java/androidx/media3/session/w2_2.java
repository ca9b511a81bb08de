/*
 * Holds an object and an int for two task forms. As a remote session task the object is a
 * controller, given to K with the int, the binder and the call's int. As a controller task it is a
 * MediaItem, given with the int to the player listener's n.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.MediaItem;

public final class w2_2 implements MediaControllerImplBase.RemoteSessionTask, MediaSessionImpl.RemoteControllerTask {
    public final Object y;
    public final int x;

    public w2_2(Object target, int value) {
        this.y = target;
        this.x = value;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) throws RemoteException {
        MediaControllerImplBase.K((MediaControllerImplBase) this.y, this.x, iMediaSession, i);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.PlayerListener.n((MediaItem) this.y, this.x, controllerCb, i);
    }
}
