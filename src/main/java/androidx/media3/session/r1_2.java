/*
 * Stores a kind and a target so one class can act as a controller listener event, a session-stub
 * task that returns a value, or a legacy-stub task. Only invoke() reads kind. Both run() variants
 * depend on the target's type alone, so a target fits only the methods whose casts match it.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import java.util.List;

public final class r1_2 implements ListenerSet.Event, MediaSessionLegacyStub.SessionTask, MediaSessionStub.SessionTask {
    // Selects which call invoke() performs.
    public final int x;
    public final Object y;

    public r1_2(Object target, int kind) {
        this.x = kind;
        this.y = target;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        int kind = this.x;
        Object target = this.y;
        // Kind 0 reads the target as a PlayerInfo for m. Every other kind reads it as the
        // controller itself for p.
        switch (kind) {
            case 0:
                MediaControllerImplBase.m((PlayerInfo) target, (Player.Listener) listener);
                return;
            default:
                MediaControllerImplBase.p((MediaControllerImplBase) target, (Player.Listener) listener);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        // Whatever J5 builds from the target list, session, controller and int becomes the task's
        // result for the caller.
        return MediaSessionStub.J5((List) this.y, mediaSessionImpl, controllerInfo, i);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.r((MediaSessionLegacyStub) this.y, controllerInfo);
    }
}
