/*
 * Holds one Bundleable that is used either as a PlayerInfo delivered to a player listener or as a
 * MediaItem run as a session task. The runtime type of the stored value decides which interface
 * works.
 */
package androidx.media3.session;

import androidx.media3.common.Bundleable;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class PlayerInfoEvent implements ListenerSet.Event, MediaSessionStub.SessionTask {
    public final Bundleable value;

    public PlayerInfoEvent( Bundleable infoBundle) {
        this.value = infoBundle;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke( Object obj) {
        MediaControllerImplBase.notifyPlayerInfoListener((PlayerInfo) this.value, (Player.Listener) obj);
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run( MediaSessionImpl session,  MediaSession.ControllerInfo controller, int seq) {
        // Returns the helper's result object unchanged to the SessionTask caller.
        return MediaSessionStub.runMediaItemSessionTask((MediaItem) this.value, session, controller, seq);
    }
}
