/*
 * Carries one float to either side. As a consumer it passes the float and a PlayerWrapper to
 * MediaSessionStub.v6; as a listener event it passes the float to MediaControllerImplBase.d1.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class d0_2 implements ListenerSet.Event, Consumer {
    public final float x;

    public d0_2(float f) {
        this.x = f;
    }

    @Override
    public final void accept(Object player) {
        MediaSessionStub.v6(this.x, (PlayerWrapper) player);
    }

    @Override
    public final void invoke(Object listener) {
        MediaControllerImplBase.d1(this.x, (Player.Listener) listener);
    }
}
