/*
 * Carries one int into two callbacks: a player action through MediaSessionStub.V5 and a listener
 * event through MediaControllerImplBase.i. The int leads the argument list in both.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class w_2 implements ListenerSet.Event, Consumer {
    public final int x;

    public w_2(int value) {
        this.x = value;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object player) {
        MediaSessionStub.V5(this.x, (PlayerWrapper) player);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        MediaControllerImplBase.i(this.x, (Player.Listener) listener);
    }
}
