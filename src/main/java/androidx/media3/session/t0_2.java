/*
 * Remote session task bound to one controller. Kind chooses between two static helpers, and each
 * takes the controller, the session binder and the int handed to run().
 */
package androidx.media3.session;

import android.os.RemoteException;

public final class t0_2 implements MediaControllerImplBase.RemoteSessionTask {
    // Selects which call run() performs.
    public final int x;
    public final MediaControllerImplBase y;

    public t0_2(MediaControllerImplBase mediaControllerImplBase, int kind) {
        this.x = kind;
        this.y = mediaControllerImplBase;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) throws RemoteException {
        int kind = this.x;
        MediaControllerImplBase mediaControllerImplBase = this.y;
        // Only 0 selects b. Every other kind, negative values included, selects a.
        switch (kind) {
            case 0:
                MediaControllerImplBase.b(mediaControllerImplBase, iMediaSession, i);
                return;
            default:
                MediaControllerImplBase.a(mediaControllerImplBase, iMediaSession, i);
                return;
        }
    }
}
