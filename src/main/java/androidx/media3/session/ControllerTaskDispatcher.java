/*
 * Routes one stored target to one of three callee shapes: a listener event for a controller, a
 * task run on a MediaControllerImplBase, or a legacy session task for a controller. Only invoke
 * reads kind. The two run methods ignore it and cast target to ConnectionState or
 * MediaSessionLegacyStub.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class ControllerTaskDispatcher implements ListenerSet.Event, MediaControllerStub.ControllerTask, MediaSessionLegacyStub.SessionTask {
    /**
     * Selects the invoke branch: 0 expects target to be a PlayerInfo, and any other value a
     * MediaControllerImplLegacy.ControllerInfo.
     */
    public final int kind;
    public final Object target;

    public ControllerTaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                MediaControllerImplBase.p0((PlayerInfo) this.target, (Player.Listener) listener);
                return;
            default:
                MediaControllerImplLegacy.f((MediaControllerImplLegacy.ControllerInfo) this.target, (Player.Listener) listener);
                return;
        }
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase iController) {
        MediaControllerStub.t5((ConnectionState) this.target, iController);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controller) {
        // target must be the MediaSessionLegacyStub itself, while the controller that issued the
        // legacy call is supplied on each run.
        MediaSessionLegacyStub.k((MediaSessionLegacyStub) this.target, controller);
    }
}
