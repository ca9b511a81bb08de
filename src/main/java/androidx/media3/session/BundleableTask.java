/*
 * Holds one Bundleable and exposes it through four callback interfaces, each of which casts it to
 * a different type and forwards it to a static helper. Only the interface that matches the runtime
 * type of the stored value works; calling any other one throws ClassCastException.
 */
package androidx.media3.session;

import androidx.media3.common.Bundleable;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class BundleableTask implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, Consumer, MediaSessionStub.SessionTask {
    public final Bundleable value;

    public BundleableTask(Bundleable bundleable) {
        this.value = bundleable;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        // Applies the stored PlaybackParameters to whatever PlayerWrapper the consumer's caller
        // hands in.
        MediaSessionStub.setPlaybackParameters((PlaybackParameters) this.value, (PlayerWrapper) obj);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        MediaControllerImplBase.notifyPlayerInfoUpdatedListener((PlayerInfo) this.value, (Player.Listener) obj);
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run( MediaSessionImpl mediaSessionImpl,  MediaSession.ControllerInfo controllerInfo, int i) {
        // Returns the helper's result object unchanged, so the session task's caller gets exactly
        // what the media item command task produced.
        return MediaSessionStub.runMediaItemCommandTask((MediaItem) this.value, mediaSessionImpl, controllerInfo, i);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run( MediaSession.ControllerCb controllerCb, int seq) {
        // Forwards the error and the sequence number untouched to the session's player listener
        // helper.
        MediaSessionImpl.PlayerListener.sendPlayerError((PlaybackException) this.value, controllerCb, seq);
    }
}
