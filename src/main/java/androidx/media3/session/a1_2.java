/*
 * Packs one object and a selector so the class can act as a listener event, an iteration-finished
 * event or an async transform step. Only the single-argument invoke reads the selector; the other
 * two always cast y to one fixed type.
 */
package androidx.media3.session;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import com.google.common.util.concurrent.c_2;

public final class a1_2 implements ListenerSet.Event, ListenerSet.IterationFinishedEvent, c_2 {
    public final Object y;
    public final int x;

    public a1_2(Object target, int i) {
        this.x = i;
        this.y = target;
    }

    @Override
    public final com.google.common.util.concurrent.m_2 apply(Object result) {
        // y must be a MediaLibraryServiceLegacyStub, and the returned future comes from its static
        // helper d.
        return MediaLibraryServiceLegacyStub.d((MediaLibraryServiceLegacyStub) this.y, (LibraryResult) result);
    }

    @Override
    public final void invoke(Object listener) {
        int i = this.x;
        Object target = this.y;
        // 0 sends y as PlayerInfo to the base controller handler, and any other value sends it as
        // a legacy ControllerInfo.
        switch (i) {
            case 0:
                MediaControllerImplBase.z0((PlayerInfo) target, (Player.Listener) listener);
                return;
            default:
                MediaControllerImplLegacy.m((MediaControllerImplLegacy.ControllerInfo) target, (Player.Listener) listener);
                return;
        }
    }

    @Override
    public final void invoke(Object listener, FlagSet flagSet) {
        MediaControllerImplBase.v0((MediaControllerImplBase) this.y, (Player.Listener) listener, flagSet);
    }
}
