/*
 * Defers a two-argument call until get runs. Code 0 builds the value from a player state and a
 * size, and any other code passes a class and the second object to d_2.e.
 */
package androidx.media3.common;

import androidx.media3.common.util.Size;

public final class a1_2 implements o5.n_2 {
    public final int x;
    public final Object y;
    public final Object z;

    @Override
    public final Object get() {
        int type = this.x;
        Object second = this.z;
        Object first = this.y;
        switch (type) {
            case 0:
                return SimpleBasePlayer.T((SimpleBasePlayer.State) first, (Size) second);
            default:
                return com.google.android.exoplayer2.source.d_2.e((Class) first, (o3.i_2.a_2) second);
        }
    }

    public a1_2(int type, Object first, Object second) {
        this.x = type;
        this.y = first;
        this.z = second;
    }
}
