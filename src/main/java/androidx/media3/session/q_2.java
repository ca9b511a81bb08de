/*
 * Carries an int and an object into one of two deferred calls: a listener event that forwards to
 * MediaControllerImplBase.Y0, or a controller task that forwards to MediaControllerStub.s5. Each
 * method casts y to the type one constructor stores. The PendingIntent constructor suits run(),
 * and the controller constructor suits invoke().
 */
package androidx.media3.session;

import android.app.PendingIntent;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class q_2 implements ListenerSet.Event, MediaControllerStub.ControllerTask {
    public final int x;
    public final Object y;

    public q_2(int x, PendingIntent y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Java picks the constructor by argument types, so (int, PendingIntent) and (controller, int)
     * cannot be confused even though the order is swapped.
     */
    public q_2(MediaControllerImplBase y, int x) {
        this.y = y;
        this.x = x;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        MediaControllerImplBase.Y0((MediaControllerImplBase) this.y, this.x, (Player.Listener) listener);
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        PendingIntent pendingIntent = (PendingIntent) this.y;
        MediaControllerStub.s5(this.x, pendingIntent, mediaControllerImplBase);
    }
}
