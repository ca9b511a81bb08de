/*
 * Works both as a listener event and as a task: invoke dispatches by code, and execute calls e on
 * the stored object cast to q1.d_2.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;

import p3.r_2;

public final class e0_2 implements ListenerSet.Event, r1.a_2.a_3, r_2.a_2 {
    public final int x;
    public final Object y;

    @Override
    public final void invoke(Object listener) {
        int type = this.x;
        Object value = this.y;
        switch (type) {
            case 0:
                SimpleBasePlayer.D((SimpleBasePlayer.State) value, (Player.Listener) listener);
                return;
            case 1:
            // Code 1 and any unknown code share one branch that calls E and never reads the stored
            // value.
            default:
                ((v1.b_2) listener).E();
                return;
            case 2:
                {
                    // Code 2 reads field n from the payload and hands it to C.
                    u1.i0_2 info = (u1.i0_2) value;
                    com.google.android.exoplayer2.w_2.c_2 playerListener = (com.google.android.exoplayer2.w_2.c_2) listener;
                    playerListener.C(info.n);
                    return;
                }
        }
    }

    public e0_2(Object obj, int type) {
        this.x = type;
        this.y = obj;
    }

    @Override
    public final Object execute() {
        return ((q1.d_2) this.y).e();
    }
}
