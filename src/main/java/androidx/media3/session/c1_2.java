/*
 * Holds one object whose type each method assumes differently: a MediaController for the consumer,
 * PlayerInfo for the listener event, and a SurfaceCallback for the remote-session task.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class c1_2 implements ListenerSet.Event, MediaControllerImplBase.RemoteSessionTask, Consumer {
    public final Object x;

    public c1_2(Object target) {
        this.x = target;
    }

    @Override
    public final void accept(Object listener) {
        // The listener goes first and the controller second in the call to MediaController.a.
        MediaController mediaController = (MediaController) this.x;
        MediaController.a((MediaController.Listener) listener, mediaController);
    }

    @Override
    public final void invoke(Object listener) {
        MediaControllerImplBase.B((PlayerInfo) this.x, (Player.Listener) listener);
    }

    @Override
    public final void run(IMediaSession iMediaSession, int i) throws RemoteException {
        MediaControllerImplBase.SurfaceCallback.c((MediaControllerImplBase.SurfaceCallback) this.x, iMediaSession, i);
    }
}
