/*
 * One int drives three roles: it goes to MediaSessionStub.Z5 with a player, to PlayerListener.r
 * with a controller callback, and it also picks the decoder.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.Bundleable;
import androidx.media3.common.util.Consumer;

public final class e6_2 implements MediaSessionImpl.RemoteControllerTask, Consumer, Bundleable.Creator {
    public final int x;

    public e6_2(int i) {
        this.x = i;
    }

    @Override
    public void accept(Object player) {
        MediaSessionStub.Z5(this.x, (PlayerWrapper) player);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Any nonzero value decodes a CommandButton; only 0 decodes a SessionTokenImplLegacy.
        return this.x != 0 ? CommandButton.a(bundle) : SessionTokenImplLegacy.a(bundle);
    }

    @Override
    public void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.PlayerListener.r(this.x, controllerCb, i);
    }
}
