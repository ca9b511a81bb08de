/*
 * Captures a list of media items with a start index and a start position in milliseconds. Later it
 * passes them, together with the session, controller and int argument, to MediaSessionStub.a6 and
 * returns the future that call yields.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class MediaItemsPositionTask implements MediaSessionStub.SessionTask {
    public final List items;
    public final int startIndex;
    public final long startPositionMs;

    /**
     * The w_2 argument is kept as a List by reference; the index and position are stored without
     * range checks.
     */
    public MediaItemsPositionTask(com.google.common.collect.w_2 mediaItems, int i, long j) {
        this.items = mediaItems;
        this.startIndex = i;
        this.startPositionMs = j;
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl session, MediaSession.ControllerInfo controller, int i) {
        ListenableFuture future;
        future = MediaSessionStub.a6(this.items, this.startIndex, this.startPositionMs, session, controller, i);
        return future;
    }
}
