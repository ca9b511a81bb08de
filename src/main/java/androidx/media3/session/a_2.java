/*
 * Defers a static call chosen by x to whichever thread runs it, passing y as the owner and z as
 * the controller argument.
 */
package androidx.media3.session;

public final class a_2 implements Runnable {
    public final Object z;
    public final int x;
    public final Object y;

    public a_2(int i, Object target, Object extra) {
        this.x = i;
        this.y = target;
        this.z = extra;
    }

    @Override
    public final void run() {
        int kind = this.x;
        Object extra = this.z;
        Object target = this.y;
        // 0 goes to ConnectedControllersManager.b with a MediaSessionImpl, 1 goes to
        // MediaControllerHolder.a, and any other value goes to MediaSessionStub.C5.
        switch (kind) {
            case 0:
                ConnectedControllersManager.b((MediaSessionImpl) target, (MediaSession.ControllerInfo) extra);
                return;
            case 1:
                MediaControllerHolder.a((MediaControllerHolder) target, (MediaController) extra);
                return;
            default:
                MediaSessionStub.C5((MediaSessionStub) target, (MediaSession.ControllerInfo) extra);
                return;
        }
    }
}
