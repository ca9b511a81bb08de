/*
 * Serves four callback interfaces over one target, with kind read only by invoke. The other three
 * ignore kind. They cast target to a MediaControllerImplBase for a remote session call, to
 * Player.Commands for a controller task, or to PlaybackParameters for pushing to a remote
 * controller with a sequence number.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class StateTaskDispatcher implements ListenerSet.Event, MediaControllerImplBase.RemoteSessionTask, MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
    public final int kind;
    public final Object target;

    public StateTaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        // Case labels match by value, not by position. kind 2 reaches the MediaMetadata branch
        // although it is written after default. 1, and any value other than 0 and 2, reaches the
        // legacy ControllerInfo branch.
        switch (this.kind) {
            case 0:
                MediaControllerImplBase.a0((PlayerInfo) this.target, (Player.Listener) listener);
                return;
            case 1:
            default:
                MediaControllerImplLegacy.o((MediaControllerImplLegacy.ControllerInfo) this.target, (Player.Listener) listener);
                return;
            case 2:
                MediaControllerImplBase.Q((MediaMetadata) this.target, (Player.Listener) listener);
                return;
        }
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iSession, int i) throws RemoteException {
        // Only the owner, the session and the int reach MediaControllerImplBase.T, and a
        // RemoteException from it propagates.
        MediaControllerImplBase.T((MediaControllerImplBase) this.target, iSession, i);
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase iController) {
        MediaControllerStub.B4((Player.Commands) this.target, iController);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controller, int seq) {
        MediaSessionImpl.PlayerListener.m((PlaybackParameters) this.target, controller, seq);
    }
}
