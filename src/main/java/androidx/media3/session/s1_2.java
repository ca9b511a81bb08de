/*
 * Adapts a kind and a target to three callbacks: a Consumer that hands a Surface and a player to
 * MediaSessionStub.X4, a listener event split by kind, and a controller task that forwards player
 * commands to MediaSessionImpl.e. Only invoke() reads kind, so the target's type alone decides
 * whether accept() or run() can succeed.
 */
package androidx.media3.session;

import android.os.RemoteException;
import android.view.Surface;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class s1_2 implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, Consumer {
    // Selects which call invoke() performs.
    public final int x;
    public final Object y;

    public s1_2(Object target, int kind) {
        this.x = kind;
        this.y = target;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object player) {
        MediaSessionStub.X4((Surface) this.y, (PlayerWrapper) player);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        int kind = this.x;
        Object target = this.y;
        // Kind 0 reads the target as PlayerInfo for the full controller. Every other kind reads it
        // as legacy controller info.
        switch (kind) {
            case 0:
                MediaControllerImplBase.d0((PlayerInfo) target, (Player.Listener) listener);
                return;
            default:
                MediaControllerImplLegacy.b((MediaControllerImplLegacy.ControllerInfo) target, (Player.Listener) listener);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        MediaSessionImpl.e((Player.Commands) this.y, controllerCb, i);
    }
}
