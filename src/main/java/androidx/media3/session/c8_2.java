/*
 * Stateless pairing of a consumer that hands a PlayerWrapper to MediaSessionStub.M5 with a creator
 * that rebuilds a LibraryResult from a Bundle.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.Bundleable;
import androidx.media3.common.util.Consumer;

public final class c8_2 implements Consumer, Bundleable.Creator {
    @Override
    public final void accept(Object player) {
        MediaSessionStub.M5((PlayerWrapper) player);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return LibraryResult.b(bundle);
    }
}
