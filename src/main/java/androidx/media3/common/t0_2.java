/*
 * Binds a captured y to one of two listener calls. When x is 0, invoke passes y as a
 * SimpleBasePlayer.State to SimpleBasePlayer.i; for any other x it calls h on the listener with y
 * as an n2.a_2.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;

import p3.r_2;

public final class t0_2 implements ListenerSet.Event, r_2.a_2, com.google.android.exoplayer2.source.l_2.a_2 {
    public final int x;
    public final Object y;

    public t0_2(Object obj, int i) {
        this.x = i;
        this.y = obj;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.x;
        Object captured = this.y;
        switch (i) {
            case 0:
                SimpleBasePlayer.i((SimpleBasePlayer.State) captured, (Player.Listener) obj);
                return;
            default:
                ((com.google.android.exoplayer2.w_2.c_2) obj).h((n2.a_2) captured);
                return;
        }
    }
}
