/*
 * Supplies a value lazily through get. Codes 0 and 1 derive it from a player state through two
 * SimpleBasePlayer helpers, and any other code returns the stored object cast to m3.q_2.
 */
package androidx.media3.common;

public final class c1_2 implements o5.n_2 {
    public final int x;
    public final Object y;

    public c1_2(Object obj, int type) {
        this.x = type;
        this.y = obj;
    }

    @Override
    public final Object get() {
        int type = this.x;
        Object value = this.y;
        switch (type) {
            case 0:
                return SimpleBasePlayer.j((SimpleBasePlayer.State) value);
            case 1:
                return SimpleBasePlayer.n((SimpleBasePlayer.State) value);
            default:
                return (m3.q_2) value;
        }
    }
}
