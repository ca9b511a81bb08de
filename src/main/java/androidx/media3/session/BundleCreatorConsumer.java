/*
 * Lets one object act as a Consumer that moves a PlayerWrapper back to the previous media item, or
 * as a Bundleable.Creator that rebuilds a value from a Bundle; kind matters only on the Bundle
 * path.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.Bundleable;
import androidx.media3.common.util.Consumer;

public final class BundleCreatorConsumer implements Consumer, Bundleable.Creator {
    public final int kind;

    public BundleCreatorConsumer(int i) {
        this.kind = i;
    }

    /**
     * Ignores kind: every instance calls seekToPreviousMediaItem on the player it receives, and
     * any non-PlayerWrapper argument fails the cast.
     */
    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        ((PlayerWrapper) obj).seekToPreviousMediaItem();
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        // kind 1 selects LibraryResult.d; 0 and any other value select
        // PlayerInfo.BundlingExclusions.a.
        switch (this.kind) {
            case 1:
                return LibraryResult.d(bundle);
            default:
                return PlayerInfo.BundlingExclusions.a(bundle);
        }
    }
}
