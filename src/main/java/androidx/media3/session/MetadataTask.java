/*
 * Adapts one untyped value to three callbacks, each of which casts it differently: a legacy
 * ControllerInfo for listener events, a nested SessionTask run against a library session, or
 * MediaMetadata sent to a remote controller. Callers must use the interface that matches what they
 * stored, or the cast throws ClassCastException.
 */
package androidx.media3.session;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class MetadataTask implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, MediaSessionStub.SessionTask {
    public final Object value;

    public MetadataTask(Object value) {
        this.value = value;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        MediaControllerImplLegacy.notifyControllerInfoListener((MediaControllerImplLegacy.ControllerInfo) this.value, (Player.Listener) obj);
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run( MediaSessionImpl mediaSessionImpl,  MediaSession.ControllerInfo controllerInfo, int i) {
        // Wraps the stored task as a library session task. The session must be a
        // MediaLibrarySessionImpl, and the helper's result is returned unchanged.
        return MediaSessionStub.runLibrarySessionTask((MediaSessionStub.SessionTask) this.value, (MediaLibrarySessionImpl) mediaSessionImpl, controllerInfo, i);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run( MediaSession.ControllerCb controllerCb, int seq) {
        MediaSessionImpl.PlayerListener.sendMediaMetadata((MediaMetadata) this.value, controllerCb, seq);
    }
}
