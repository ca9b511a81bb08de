/*
 * Holds one target that each of its three interfaces reads as a different type. The Consumer path
 * expects a MediaControllerImplBase, the ListenerSet event path a
 * MediaControllerImplLegacy.ControllerInfo, and the remote controller task path a
 * MediaSessionImpl. A caller must use the interface that matches the object supplied, or the cast
 * throws.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class ListenerCallbackTask implements Consumer, ListenerSet.Event, MediaSessionImpl.RemoteControllerTask {
    public final Object target;

    public ListenerCallbackTask(Object obj) {
        this.target = obj;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        MediaControllerImplBase.b1((MediaControllerImplBase) this.target, (MediaController.Listener) obj);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        MediaControllerImplLegacy.h((MediaControllerImplLegacy.ControllerInfo) this.target, (Player.Listener) obj);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb cb, int i) {
        // Unlike CommandTask.run, this override declares no RemoteException, so MediaSessionImpl.h
        // cannot throw it as a checked exception.
        MediaSessionImpl.h((MediaSessionImpl) this.target, cb, i);
    }
}
