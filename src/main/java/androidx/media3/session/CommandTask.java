/*
 * Carries a SessionCommand and its Bundle of extras into two kinds of deferred work. On the
 * session side it yields a future for a controller's request. When a command is pushed to a remote
 * controller, it forwards the same pair with the controller callback and a sequence number.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.common.util.concurrent.ListenableFuture;

public final class CommandTask implements MediaSessionImpl.RemoteControllerTask, MediaSessionStub.SessionTask {
    public final SessionCommand command;
    public final Bundle extras;

    public CommandTask(SessionCommand sessionCommand, Bundle bundle) {
        this.command = sessionCommand;
        this.extras = bundle;
    }

    /**
     * Returns, as an Object, the ListenableFuture that MediaSessionStub.e6 builds from the stored
     * command and extras plus the given session, controller and int.
     */
    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl session, MediaSession.ControllerInfo controller, int i) {
        ListenableFuture future;
        future = MediaSessionStub.e6(this.command, this.extras, session, controller, i);
        return future;
    }

    /**
     * The sequence number is passed through unchanged, and a RemoteException from
     * MediaSessionImpl.n is not caught here but propagates to whoever runs the task.
     */
    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controller, int seq) throws RemoteException {
        MediaSessionImpl.n(this.command, this.extras, controller, seq);
    }
}
