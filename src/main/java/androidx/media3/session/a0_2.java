/*
 * Carries one Bundleable and a selector, so that a ListenerSet can hand it to each Player.Listener
 * through one of three static handlers.
 */
package androidx.media3.session;

import androidx.media3.common.Bundleable;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class a0_2 implements ListenerSet.Event {
    public final Bundleable y;
    public final int x;

    public a0_2(Bundleable bundleable, int i) {
        this.x = i;
        this.y = bundleable;
    }

    @Override
    public final void invoke(Object listener) {
        // 0 treats y as PlaybackParameters, 1 as PlayerInfo, and any other value as a
        // PlaybackException for the legacy controller. A mismatched y fails with
        // ClassCastException when the event fires, not at construction.
        int i = this.x;
        Bundleable bundleable = this.y;
        switch (i) {
            case 0:
                MediaControllerImplBase.i1((PlaybackParameters) bundleable, (Player.Listener) listener);
                return;
            case 1:
                MediaControllerImplBase.h1((PlayerInfo) bundleable, (Player.Listener) listener);
                return;
            default:
                MediaControllerImplLegacy.l((PlaybackException) bundleable, (Player.Listener) listener);
                return;
        }
    }
}
