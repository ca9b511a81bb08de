/*
 * Binds one controller so the same object can serve as a listener event or as a remote session
 * task. Each method forwards that controller, with the callback's own arguments, to a static
 * helper on MediaControllerImplBase.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class r0_2 implements ListenerSet.Event, MediaControllerImplBase.RemoteSessionTask {
    public final MediaControllerImplBase x;

    public r0_2(MediaControllerImplBase mediaControllerImplBase) {
        this.x = mediaControllerImplBase;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        MediaControllerImplBase.H(this.x, (Player.Listener) listener);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) throws RemoteException {
        // A RemoteException from G0 propagates to whoever runs the task.
        MediaControllerImplBase.G0(this.x, iMediaSession, i);
    }
}
