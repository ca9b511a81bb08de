/*
 * Runs a call against a remote IMediaSession for a MediaControllerImplBase. kind 0 selects
 * MediaControllerImplBase.N and any other value selects MediaControllerImplBase.S; both receive
 * the owner, the session and the int passed in.
 */
package androidx.media3.session;

import android.os.RemoteException;

public final class RemoteSessionDispatcher implements MediaControllerImplBase.RemoteSessionTask {
    public final int kind;
    public final MediaControllerImplBase owner;

    public RemoteSessionDispatcher(MediaControllerImplBase mediaControllerImplBase, int i) {
        this.kind = i;
        this.owner = mediaControllerImplBase;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iSession, int i) throws RemoteException {
        switch (this.kind) {
            case 0:
                MediaControllerImplBase.N(this.owner, iSession, i);
                return;
            default:
                MediaControllerImplBase.S(this.owner, iSession, i);
                return;
        }
    }
}
