/*
 * Has the same shape as c0_2: invoke passes the stored player state and the listener to
 * SimpleBasePlayer.z for code 0 and to SimpleBasePlayer.I for every other code.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;

public final class d0_2 implements ListenerSet.Event {
    public final int x;
    public final SimpleBasePlayer.State y;

    public d0_2(SimpleBasePlayer.State state, int type) {
        this.x = type;
        this.y = state;
    }

    @Override
    public final void invoke(Object listener) {
        int type = this.x;
        SimpleBasePlayer.State state = this.y;
        switch (type) {
            case 0:
                SimpleBasePlayer.z(state, (Player.Listener) listener);
                return;
            default:
                SimpleBasePlayer.I(state, (Player.Listener) listener);
                return;
        }
    }
}
