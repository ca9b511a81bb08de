/*
 * Captures a list of items for two deferred uses: building a future for a controller's request on
 * the session side, and forwarding the list to a remote controller callback with a sequence
 * number. Both paths pass the same stored list reference, so changes made to the list before the
 * task runs are seen by the callee.
 */
package androidx.media3.session;

import android.os.RemoteException;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class MediaItemsTask implements MediaSessionImpl.RemoteControllerTask, MediaSessionStub.SessionTask {
    public final List items;

    public MediaItemsTask(List list) {
        this.items = list;
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl session, MediaSession.ControllerInfo controller, int i) {
        ListenableFuture future;
        future = MediaSessionStub.t6(this.items, session, controller, i);
        return future;
    }

    /**
     * A RemoteException from MediaSessionImpl.g is left to propagate to the caller.
     */
    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controller, int seq) throws RemoteException {
        MediaSessionImpl.g(this.items, controller, seq);
    }
}
