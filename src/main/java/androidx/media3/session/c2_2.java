/*
 * Pairs two objects that each of its three methods casts differently, so one class covers a
 * consumer, a remote-session task and a controller task.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.util.Consumer;

import java.util.List;

public final class c2_2 implements MediaControllerImplBase.RemoteSessionTask, Consumer, MediaControllerStub.ControllerTask {
    public final Object y;
    public final Object x;

    public c2_2(Object target, Object info) {
        this.x = target;
        this.y = info;
    }

    @Override
    public final void accept(Object listener) {
        // x is the legacy controller and y its ControllerInfo.
        MediaControllerImplLegacy.d((MediaControllerImplLegacy) this.x, (MediaControllerImplLegacy.ControllerInfo) this.y, (MediaController.Listener) listener);
    }

    @Override
    public final void run(IMediaSession iMediaSession, int i) throws RemoteException {
        // x is the base controller and y a List, passed to A with the session and int i.
        MediaControllerImplBase.A((MediaControllerImplBase) this.x, (List) this.y, iMediaSession, i);
    }

    @Override
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        // x is a PlayerInfo and y its BundlingExclusions, while the controller arrives as the
        // argument.
        MediaControllerStub.F2((PlayerInfo) this.x, (PlayerInfo.BundlingExclusions) this.y, mediaControllerImplBase);
    }
}
