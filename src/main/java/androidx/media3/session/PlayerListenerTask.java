/*
 * Serves four callback interfaces from one target and one kind. invoke uses kind 0 for a
 * PlayerInfo target and anything else for a legacy ControllerInfo. The session-task run uses kind
 * 4 for a ControllerPlayerTask target and anything else for a String with a library session. The
 * two remaining run methods ignore kind and cast target to MediaMetadata or
 * MediaSessionLegacyStub.
 */
package androidx.media3.session;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import com.google.common.util.concurrent.ListenableFuture;

public final class PlayerListenerTask implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, MediaSessionLegacyStub.SessionTask, MediaSessionStub.SessionTask {
    /**
     * Two switches with different case labels read this field, so one value can take unrelated
     * branches. For example, kind 4 reaches the legacy ControllerInfo default of invoke, and kind
     * 0 reaches the String branch of the session-task run.
     */
    public final int kind;
    public final Object target;

    public PlayerListenerTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                MediaControllerImplBase.d((PlayerInfo) this.target, (Player.Listener) listener);
                return;
            default:
                MediaControllerImplLegacy.g((MediaControllerImplLegacy.ControllerInfo) this.target, (Player.Listener) listener);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl session, MediaSession.ControllerInfo controller, int sequenceNumber) {
        switch (this.kind) {
            case 4:
                ListenableFuture playerFuture = MediaSessionStub.b6((MediaSessionStub.ControllerPlayerTask) this.target, session, controller, sequenceNumber);
                return playerFuture;
            default:
                // Any kind other than 4 also casts session to MediaLibrarySessionImpl, so a
                // session of another class throws ClassCastException before MediaSessionStub.K5 is
                // reached.
                ListenableFuture libraryFuture = MediaSessionStub.K5((String) this.target, (MediaLibrarySessionImpl) session, controller, sequenceNumber);
                return libraryFuture;
        }
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controller, int seq) {
        MediaSessionImpl.PlayerListener.p((MediaMetadata) this.target, controller, seq);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controller) {
        MediaSessionLegacyStub.p((MediaSessionLegacyStub) this.target, controller);
    }
}
