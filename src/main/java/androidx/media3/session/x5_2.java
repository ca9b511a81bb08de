/*
 * Controller task capturing a flag and an int. run() passes them to the player listener's q in
 * reverse order, int first, then the callback and the call's int.
 */
package androidx.media3.session;

public final class x5_2 implements MediaSessionImpl.RemoteControllerTask {
    public final boolean x;
    public final int y;

    public x5_2(boolean x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        boolean flag = this.x;
        MediaSessionImpl.PlayerListener.q(this.y, flag, controllerCb, i);
    }
}
