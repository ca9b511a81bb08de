/*
 * Pairs an object with an int for two tasks. The remote session task reads the object as a
 * controller and passes it, the int, the binder and the call's int to C0. The legacy-stub task
 * reads it as the stub and passes the controller info before the int to v.
 */
package androidx.media3.session;

import android.os.RemoteException;

public final class v_2 implements MediaControllerImplBase.RemoteSessionTask, MediaSessionLegacyStub.SessionTask {
    public final Object y;
    public final int x;

    public v_2(Object target, int value) {
        this.y = target;
        this.x = value;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) throws RemoteException {
        MediaControllerImplBase.C0((MediaControllerImplBase) this.y, this.x, iMediaSession, i);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.v((MediaSessionLegacyStub) this.y, controllerInfo, this.x);
    }
}
