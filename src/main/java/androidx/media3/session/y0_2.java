/*
 * Kind and target feed three callbacks, and only invoke() reads kind. invoke() treats the target
 * as a PlayerInfo for the full controller or as a PlaybackException for the legacy controller. The
 * controller task sends the target as a Bundle to MediaSessionImpl.q. The legacy-stub task casts
 * the target to the stub for d.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class y0_2 implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, MediaSessionLegacyStub.SessionTask {
    // Selects which call invoke() performs.
    public final int x;
    public final Object y;

    public y0_2(Object target, int kind) {
        this.x = kind;
        this.y = target;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        int kind = this.x;
        Object target = this.y;
        // Kind 0 picks the PlayerInfo branch. Any other kind, negative values included, picks the
        // PlaybackException branch.
        switch (kind) {
            case 0:
                MediaControllerImplBase.l((PlayerInfo) target, (Player.Listener) listener);
                return;
            default:
                MediaControllerImplLegacy.t((PlaybackException) target, (Player.Listener) listener);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        MediaSessionImpl.q((Bundle) this.y, controllerCb, i);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.d((MediaSessionLegacyStub) this.y, controllerInfo);
    }
}
