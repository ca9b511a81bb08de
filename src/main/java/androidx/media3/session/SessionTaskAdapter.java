/*
 * Stateless adapter for three callbacks. As a Consumer, it seeks the given PlayerWrapper forward.
 * As a Bundleable creator, it rebuilds a session token from a Bundle. As a player task, it sets
 * media items with their start index and position.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.Bundleable;
import androidx.media3.common.util.Consumer;

public final class SessionTaskAdapter implements MediaSessionStub.MediaItemsWithStartPositionPlayerTask, Consumer, Bundleable.Creator<Bundleable> {
    @Override // androidx.media3.common.util.Consumer
    public final void accept( Object obj) {
        ((PlayerWrapper) obj).seekForward();
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public final Bundleable fromBundle( Bundle bundle) {
        return SessionTokenImplBase.fromBundle(bundle);
    }

    @Override // androidx.media3.session.MediaSessionStub.MediaItemsWithStartPositionPlayerTask
    public final void run( PlayerWrapper playerWrapper,  MediaSession.MediaItemsWithStartPosition mediaItemsWithStartPosition) {
        // The start index and position come from the passed object; this adapter adds none of its
        // own.
        MediaUtils.setMediaItemsWithStartIndexAndPosition(playerWrapper, mediaItemsWithStartPosition);
    }
}
