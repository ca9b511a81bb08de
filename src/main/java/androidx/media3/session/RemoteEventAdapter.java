/*
 * Stores one value that is either a legacy controller or a DeviceInfo. The controller is used when
 * a listener set finishes an iteration and hands over its accumulated event flags. The DeviceInfo
 * is sent to a remote controller together with a sequence number.
 */
package androidx.media3.session;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class RemoteEventAdapter implements ListenerSet.IterationFinishedEvent, MediaSessionImpl.RemoteControllerTask {
    public final Object value;

    public RemoteEventAdapter(Object value) {
        this.value = value;
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke( Object obj, FlagSet flagSet) {
        MediaControllerImplLegacy.notifyListenerEvents((MediaControllerImplLegacy) this.value, (Player.Listener) obj, flagSet);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run( MediaSession.ControllerCb controllerCb, int seq) {
        MediaSessionImpl.PlayerListener.sendDeviceInfo((DeviceInfo) this.value, controllerCb, seq);
    }
}
