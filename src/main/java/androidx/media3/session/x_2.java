/*
 * Stores a kind and two objects for a listener event or a remote session task. invoke() ignores
 * kind and reads the objects as a PlayerInfo and an Integer. run() reads the first object as the
 * controller and uses kind to read the second as track selection parameters or as a MediaItem. The
 * constructor's second argument lands in y and its third in z.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.ListenerSet;

public final class x_2 implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event {
    // Selects which call run() performs.
    public final int x;
    public final Object z;
    public final Object y;

    public x_2(int kind, Object target, Object other) {
        this.x = kind;
        this.y = target;
        this.z = other;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        // The Integer cast on z needs a non-null z to be an Integer. Any other non-null type
        // throws ClassCastException before f runs.
        MediaControllerImplBase.f((PlayerInfo) this.y, (Integer) this.z, (Player.Listener) listener);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) throws RemoteException {
        int kind = this.x;
        Object other = this.z;
        Object target = this.y;
        // Kind 0 sends TrackSelectionParameters through b0. Every other kind sends a MediaItem
        // through k0.
        switch (kind) {
            case 0:
                MediaControllerImplBase.b0((MediaControllerImplBase) target, (TrackSelectionParameters) other, iMediaSession, i);
                return;
            default:
                MediaControllerImplBase.k0((MediaControllerImplBase) target, (MediaItem) other, iMediaSession, i);
                return;
        }
    }
}
