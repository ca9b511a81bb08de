/*
 * Uses one int for three roles; accept ignores the int and only clears the player's media items.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.Bundleable;
import androidx.media3.common.util.Consumer;

public final class c6_2 implements MediaSessionImpl.RemoteControllerTask, Consumer, Bundleable.Creator {
    public final int x;

    public c6_2(int i) {
        this.x = i;
    }

    @Override
    public void accept(Object player) {
        PlayerWrapper playerWrapper = (PlayerWrapper) player;
        playerWrapper.clearMediaItems();
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        int i = this.x;
        // Only 1 decodes a SessionPositionInfo; 0, 2 or any other value decodes
        // MediaLibraryService.LibraryParams.
        return i == 1 ? SessionPositionInfo.a(bundle) : MediaLibraryService.LibraryParams.a(bundle);
    }

    @Override
    public void run(MediaSession.ControllerCb controllerCb, int i) {
        // x goes to PlayerListener.b as the first argument.
        MediaSessionImpl.PlayerListener.b(this.x, controllerCb, i);
    }
}
