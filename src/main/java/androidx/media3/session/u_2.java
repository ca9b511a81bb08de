/*
 * Listener event bound to a controller and an int. Kind chooses which static helper receives the
 * controller, the int and the listener.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class u_2 implements ListenerSet.Event {
    /**
     * Sits between the controller and the listener in both helper calls. The constructor takes it
     * before kind.
     */
    public final int z;
    // Selects which call invoke() performs.
    public final int x;
    public final MediaControllerImplBase y;

    public u_2(MediaControllerImplBase mediaControllerImplBase, int index, int kind) {
        this.x = kind;
        this.y = mediaControllerImplBase;
        this.z = index;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        int kind = this.x;
        MediaControllerImplBase mediaControllerImplBase = this.y;
        int index = this.z;
        // Only kind 0 picks P. All other kinds pick F.
        switch (kind) {
            case 0:
                MediaControllerImplBase.P(mediaControllerImplBase, index, (Player.Listener) listener);
                return;
            default:
                MediaControllerImplBase.F(mediaControllerImplBase, index, (Player.Listener) listener);
                return;
        }
    }
}
