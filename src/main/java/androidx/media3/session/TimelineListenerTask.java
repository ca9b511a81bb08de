/*
 * Holds an owner and an int for two uses. As a ListenerSet event the owner is a
 * MediaControllerImplBase. As a remote controller task it is a Timeline, sent with the int, the
 * controller callback and a sequence number. The int is passed through unchanged in both cases.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.ListenerSet;

public final class TimelineListenerTask implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask {
    public final int index;
    public final Object owner;

    /**
     * The constructor takes the owner first and the int second.
     */
    public TimelineListenerTask(Object obj, int i) {
        this.owner = obj;
        this.index = i;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        MediaControllerImplBase.h((MediaControllerImplBase) this.owner, this.index, (Player.Listener) obj);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controller, int seq) {
        MediaSessionImpl.PlayerListener.e((Timeline) this.owner, this.index, controller, seq);
    }
}
