/*
 * Stateless helper for three roles: pausing a PlayerWrapper, rebuilding a ConnectionRequest from a
 * Bundle, and applying media items with a start index and position through MediaUtils.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.Bundleable;
import androidx.media3.common.util.Consumer;

public final class d_2 implements Bundleable.Creator, Consumer, MediaSessionStub.MediaItemsWithStartPositionPlayerTask {
    @Override
    public final void accept(Object player) {
        ((PlayerWrapper) player).pause();
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return ConnectionRequest.a(bundle);
    }

    @Override
    public final void run(PlayerWrapper playerWrapper, MediaSession.MediaItemsWithStartPosition mediaItemsWithStartPosition) {
        MediaUtils.setMediaItemsWithStartIndexAndPosition(playerWrapper, mediaItemsWithStartPosition);
    }
}
