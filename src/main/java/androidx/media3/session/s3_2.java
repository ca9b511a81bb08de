/*
 * Carries an int and an object into three task shapes. The target-first constructor suits the two
 * stub tasks, which cast y to a stub. The int-first constructor stores the object that
 * run(MediaControllerImplBase) reads as a List.
 */
package androidx.media3.session;

import java.util.List;

public final class s3_2 implements MediaControllerStub.ControllerTask, MediaSessionLegacyStub.SessionTask,
        MediaSessionStub.MediaItemPlayerTask {
    /**
     * Passed as the int argument in all three calls. The receiving helper decides its meaning.
     */
    public final int x;
    public final Object y;

    public s3_2(Object target, int value) {
        this.y = target;
        this.x = value;
    }

    public s3_2(int x, com.google.common.collect.w_2 y) {
        this.x = x;
        this.y = y;
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        List list = (List) this.y;
        // The int goes first and the list second, ahead of the controller, matching f3's parameter
        // order.
        MediaControllerStub.f3(this.x, list, mediaControllerImplBase);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.e((MediaSessionLegacyStub) this.y, controllerInfo, this.x);
    }

    @Override // androidx.media3.session.MediaSessionStub.MediaItemPlayerTask
    public final void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo, List list) {
        // The stub comes first, then x, then the task's player, controller info and list
        // unchanged.
        MediaSessionStub.y6((MediaSessionStub) this.y, this.x, playerWrapper, controllerInfo, list);
    }
}
