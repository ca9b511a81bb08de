/*
 * Wraps one target for three callers: ListenerSet events on controller listeners, a task run on a
 * MediaControllerImplBase, and a legacy session task for a controller. Only invoke consults kind.
 * run(MediaControllerImplBase) treats target as a Bundle, and run(ControllerInfo) treats it as a
 * MediaSessionLegacyStub.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class ErrorTaskDispatcher implements ListenerSet.Event, MediaControllerStub.ControllerTask, MediaSessionLegacyStub.SessionTask {
    public final int kind;
    public final Object target;

    public ErrorTaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        // kind 0 passes a PlaybackException held in target, with the listener, to
        // MediaControllerImplBase.n; any other value treats target as a
        // MediaControllerImplLegacy.ControllerInfo.
        switch (this.kind) {
            case 0:
                MediaControllerImplBase.n((PlaybackException) this.target, (Player.Listener) listener);
                return;
            default:
                MediaControllerImplLegacy.k((MediaControllerImplLegacy.ControllerInfo) this.target, (Player.Listener) listener);
                return;
        }
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase iController) {
        // The Bundle and the controller go to MediaControllerStub.t; a target of any other
        // non-null type throws ClassCastException here.
        MediaControllerStub.t((Bundle) this.target, iController);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controller) {
        MediaSessionLegacyStub.n((MediaSessionLegacyStub) this.target, controller);
    }
}
