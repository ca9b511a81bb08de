/*
 * Runs one of two static remote calls on a stored MediaControllerImplBase.
 */
package androidx.media3.session;

import android.os.RemoteException;

public final class d2_2 implements MediaControllerImplBase.RemoteSessionTask {
    public final MediaControllerImplBase y;
    public final int x;

    public d2_2(MediaControllerImplBase mediaControllerImplBase, int i) {
        this.x = i;
        this.y = mediaControllerImplBase;
    }

    @Override
    public final void run(IMediaSession iMediaSession, int i) throws RemoteException {
        int kind = this.x;
        MediaControllerImplBase mediaControllerImplBase = this.y;
        // 0 calls X and any other value calls M0, each with the controller, the session and int i
        // passed unchanged.
        switch (kind) {
            case 0:
                MediaControllerImplBase.X(mediaControllerImplBase, iMediaSession, i);
                return;
            default:
                MediaControllerImplBase.M0(mediaControllerImplBase, iMediaSession, i);
                return;
        }
    }
}
