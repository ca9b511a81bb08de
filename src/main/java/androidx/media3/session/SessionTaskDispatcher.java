/*
 * Implements four callback shapes over one target, and only invoke consults kind. invoke passes a
 * PlayerInfo target for kind 0, or a legacy ControllerInfo for any other kind, to the matching
 * controller implementation. The ControllerTask run reads target as a SessionPositionInfo, the
 * SessionTask run as a w_2 item list, and the ControllerPlayerTask run as a Consumer.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

import com.google.common.util.concurrent.ListenableFuture;

public final class SessionTaskDispatcher implements ListenerSet.Event, MediaControllerStub.ControllerTask, MediaSessionStub.SessionTask, MediaSessionStub.ControllerPlayerTask {
    public final int kind;
    public final Object target;

    public SessionTaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                MediaControllerImplBase.a1((PlayerInfo) this.target, (Player.Listener) listener);
                return;
            default:
                MediaControllerImplLegacy.w((MediaControllerImplLegacy.ControllerInfo) this.target, (Player.Listener) listener);
                return;
        }
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase iController) {
        MediaControllerStub.m0((SessionPositionInfo) this.target, iController);
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl session, MediaSession.ControllerInfo controller, int i) {
        ListenableFuture future;
        future = MediaSessionStub.s6((com.google.common.collect.w_2) this.target, session, controller, i);
        return future;
    }

    @Override // androidx.media3.session.MediaSessionStub.ControllerPlayerTask
    public final void run(PlayerWrapper player, MediaSession.ControllerInfo controller) {
        MediaSessionStub.G5((Consumer) this.target, player, controller);
    }
}
