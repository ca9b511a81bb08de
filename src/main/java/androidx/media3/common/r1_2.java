/*
 * Returns a value computed on each call from the captured y. For x of 0 or 1 it applies
 * SimpleBasePlayer.S or e0 to y as a SimpleBasePlayer.State; otherwise it returns y itself cast to
 * o3.d_2.
 */
package androidx.media3.common;

public final class r1_2 implements o5.n_2 {
    public final int x;
    public final Object y;

    public r1_2(Object obj, int i) {
        this.x = i;
        this.y = obj;
    }

    @Override
    public final Object get() {
        int i = this.x;
        Object obj = this.y;
        switch (i) {
            case 0:
                return SimpleBasePlayer.S((SimpleBasePlayer.State) obj);
            case 1:
                return SimpleBasePlayer.e0((SimpleBasePlayer.State) obj);
            default:
                return (o3.d_2) obj;
        }
    }
}
