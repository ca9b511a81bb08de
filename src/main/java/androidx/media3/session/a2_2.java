/*
 * Stores an int and a target so the same class can run as a remote-session task or as a
 * remote-controller task. The constructor used decides which run method may be called.
 */
package androidx.media3.session;

import android.os.RemoteException;

public final class a2_2 implements MediaControllerImplBase.RemoteSessionTask, MediaSessionImpl.RemoteControllerTask {
    public final int x;
    public final Object y;

    public a2_2(int i, PlayerWrapper playerWrapper) {
        this.x = i;
        this.y = playerWrapper;
    }

    public a2_2(MediaControllerImplBase mediaControllerImplBase, int i) {
        this.y = mediaControllerImplBase;
        this.x = i;
    }

    @Override
    public final void run(IMediaSession iMediaSession, int i) throws RemoteException {
        // Requires the MediaControllerImplBase constructor; an instance built with a PlayerWrapper
        // fails the cast here.
        MediaControllerImplBase.E0((MediaControllerImplBase) this.y, this.x, iMediaSession, i);
    }

    @Override
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        // Requires the PlayerWrapper constructor, and x reaches the listener as the first
        // argument.
        PlayerWrapper playerWrapper = (PlayerWrapper) this.y;
        int index = this.x;
        MediaSessionImpl.PlayerListener.o(index, playerWrapper, controllerCb, i);
    }
}
