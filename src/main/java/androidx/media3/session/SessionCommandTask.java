/*
 * Keeps two untyped values whose meaning depends on the interface used. Listener events read a
 * legacy ControllerInfo and an Integer. Session requests read a SessionTask and a
 * MediaItemsWithStartPositionPlayerTask. Pushing a command to a remote controller reads a
 * SessionCommand and a Bundle.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class SessionCommandTask implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, MediaSessionStub.SessionTask {
    public final Object target;
    public final Object argument;

    public SessionCommandTask(Object obj, Object obj2) {
        this.target = obj;
        this.argument = obj2;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // The Integer is passed boxed and is not unboxed here, so a null argument reaches
        // MediaControllerImplLegacy.q as null.
        MediaControllerImplLegacy.q((MediaControllerImplLegacy.ControllerInfo) this.target, (Integer) this.argument, (Player.Listener) obj);
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl session, MediaSession.ControllerInfo controller, int i) {
        // Hands both stored tasks, with the session, controller and int, to MediaSessionStub.S5
        // and returns its result as an Object without inspecting it.
        return MediaSessionStub.S5((MediaSessionStub.SessionTask) this.target, (MediaSessionStub.MediaItemsWithStartPositionPlayerTask) this.argument, session, controller, i);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controller, int i) throws RemoteException {
        MediaSessionImpl.k((SessionCommand) this.target, (Bundle) this.argument, controller, i);
    }
}
