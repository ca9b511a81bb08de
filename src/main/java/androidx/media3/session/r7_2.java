/*
 * Stateless pairing: a player action that hands the player to MediaSessionStub.I5, and a creator
 * that rebuilds a Bundleable from a Bundle through SessionResult.a.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.Bundleable;
import androidx.media3.common.util.Consumer;

public final class r7_2 implements Consumer, Bundleable.Creator {
    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object player) {
        MediaSessionStub.I5((PlayerWrapper) player);
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        return SessionResult.a(bundle);
    }
}
