/*
 * Stateless trio: a player action that seeks to the previous item, a creator that rebuilds a
 * Bundleable via LibraryResult.a, and a media-item task that forwards player, controller info and
 * list unchanged to MediaSessionStub.T5.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.Bundleable;
import androidx.media3.common.util.Consumer;

import java.util.List;

public final class s8_2 implements MediaSessionStub.MediaItemPlayerTask, Consumer, Bundleable.Creator {
    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object player) {
        ((PlayerWrapper) player).seekToPrevious();
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        return LibraryResult.a(bundle);
    }

    @Override // androidx.media3.session.MediaSessionStub.MediaItemPlayerTask
    public final void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo, List list) {
        MediaSessionStub.T5(playerWrapper, controllerInfo, list);
    }
}
