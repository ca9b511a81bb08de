/*
 * Adapts one stored object to three callback shapes, so the same instance can be given to a
 * listener set, to per-controller dispatch in the session, or to a legacy-stub task. Each method
 * casts x to a different type and forwards it to a static method, so only the method whose cast
 * fits the stored object can run. A non-null object of any other type throws ClassCastException.
 */
package androidx.media3.session;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class q1_2 implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, MediaSessionLegacyStub.SessionTask {
    public final Object x;

    public q1_2(Object target) {
        this.x = target;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        MediaControllerImplBase.M((PlayerInfo) this.x, (Player.Listener) listener);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.PlayerListener.i((AudioAttributes) this.x, controllerCb, i);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.A((MediaSessionLegacyStub) this.x, controllerInfo);
    }
}
