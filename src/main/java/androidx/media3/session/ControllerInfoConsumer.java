/*
 * Pairs an owner with an int so it can serve as a Consumer of a ListenableFuture or as a remote
 * session task. The owner is a MediaSession.ControllerInfo in the first case and a
 * MediaControllerImplBase in the second, and the int goes to the callee in both.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.util.Consumer;

import com.google.common.util.concurrent.ListenableFuture;

public final class ControllerInfoConsumer implements MediaControllerImplBase.RemoteSessionTask, Consumer {
    public final Object owner;
    public final int sequenceNumber;

    public ControllerInfoConsumer(Object owner, int sequenceNumber) {
        this.owner = owner;
        this.sequenceNumber = sequenceNumber;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        // obj must be a ListenableFuture; it goes with the controller and the stored number to
        // MediaSessionStub.L5, and nothing is returned.
        MediaSessionStub.L5((MediaSession.ControllerInfo) this.owner, this.sequenceNumber, (ListenableFuture) obj);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iSession, int i) throws RemoteException {
        // Both numbers reach MediaControllerImplBase.P0: the stored one after the owner, and the
        // one passed in as i after the session.
        MediaControllerImplBase.P0((MediaControllerImplBase) this.owner, this.sequenceNumber, iSession, i);
    }
}
