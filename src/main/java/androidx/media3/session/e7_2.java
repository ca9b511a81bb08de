/*
 * Session task that forwards a stored item list and flag, plus the session, controller and int it
 * is run with, to MediaSessionStub.N5 and returns that result.
 */
package androidx.media3.session;

import java.util.List;

public final class e7_2 implements MediaSessionStub.SessionTask {
    public final boolean y;
    public final List x;

    public e7_2(com.google.common.collect.w_2 items, boolean flag) {
        this.x = items;
        this.y = flag;
    }

    @Override
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        return MediaSessionStub.N5(this.x, this.y, mediaSessionImpl, controllerInfo, i);
    }
}
