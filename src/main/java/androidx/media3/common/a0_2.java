/*
 * Bundles an event code, an index and a payload into one object that can be delivered to a
 * listener later, and invoke chooses the call by the code. Code 0 passes the payload as a player
 * state together with the index, code 1 passes the payload's field a and the index to v, and any
 * other code calls A.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;

import p3.r_2;

public final class a0_2 implements ListenerSet.Event, r_2.a_2 {
    public final int x;
    public final Object z;
    public final int y;

    @Override
    public final void invoke(Object listener) {
        int type = this.x;
        int index = this.y;
        Object value = this.z;
        switch (type) {
            case 0:
                SimpleBasePlayer.O((SimpleBasePlayer.State) value, index, (Player.Listener) listener);
                return;
            case 1:
                {
                    u1.i0_2 info = (u1.i0_2) value;
                    com.google.android.exoplayer2.w_2.c_2 playerListener = (com.google.android.exoplayer2.w_2.c_2) listener;
                    playerListener.v(info.a, index);
                    return;
                }
            default:
                ((v1.b_2) listener).A();
                return;
        }
    }

    /**
     * The index comes first and the code second, the reverse of the field order.
     */
    public a0_2(int index, int type, Object value) {
        this.x = type;
        this.z = value;
        this.y = index;
    }
}
