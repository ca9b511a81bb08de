/*
 * Pairs an object with an int for two callbacks. As a Consumer it passes controller info, the int
 * and the accepted object to MediaSessionStub.W5. As a media-item task it passes a stub, the int
 * and the task arguments to H5. Because y is cast differently in each, one instance suits only one
 * of them.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

import java.util.List;

public final class v7_2 implements Consumer, MediaSessionStub.MediaItemPlayerTask {
    public final Object y;
    public final int x;

    public v7_2(Object target, int value) {
        this.y = target;
        this.x = value;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object future) {
        MediaSessionStub.W5((MediaSession.ControllerInfo) this.y, this.x, (com.google.common.util.concurrent.m_2) future);
    }

    @Override // androidx.media3.session.MediaSessionStub.MediaItemPlayerTask
    public final void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo, List list) {
        MediaSessionStub.H5((MediaSessionStub) this.y, this.x, playerWrapper, controllerInfo, list);
    }
}
