/*
 * Delivers a stored value to a Player.Listener, with code choosing the helper: 0 treats the value
 * as PlayerInfo for MediaControllerImplBase, and any other number treats it as a legacy
 * ControllerInfo.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class StateEvent implements ListenerSet.Event {
    public final int code;
    public final Object value;

    /**
     * The value comes first and the selector last, unlike the field order.
     */
    public StateEvent( Object obj, int i) {
        this.code = i;
        this.value = obj;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int i = this.code;
        Object eventValue = this.value;
        switch (i) {
            case 0:
                MediaControllerImplBase.notifyPlayerStateListener((PlayerInfo) eventValue, (Player.Listener) obj);
                return;
            default:
                MediaControllerImplLegacy.notifyControllerInfoChangedListener((MediaControllerImplLegacy.ControllerInfo) eventValue, (Player.Listener) obj);
                return;
        }
    }
}
