/*
 * Bundleable creator whose kind picks the factory: 0 rebuilds through PlayerInfo.a, and any other
 * value rebuilds through LibraryResult.c.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.Bundleable;

public final class w8_2 implements Bundleable.Creator {
    // Selects which type fromBundle() creates.
    public final int x;

    public w8_2(int kind) {
        this.x = kind;
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.x) {
            case 0:
                return PlayerInfo.a(bundle);
            default:
                return LibraryResult.c(bundle);
        }
    }
}
