/*
 * Runnable for two deferred actions on one target. Kind 0 passes a MediaSessionImpl to its static
 * helper i, and any other kind releases the target as a MediaController. The target must be the
 * type the chosen kind casts to.
 */
package androidx.media3.session;

public final class v5_2 implements Runnable {
    // Selects which call run() performs.
    public final int x;
    public final Object y;

    public v5_2(Object target, int kind) {
        this.x = kind;
        this.y = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.x;
        Object target = this.y;
        switch (kind) {
            case 0:
                MediaSessionImpl.i((MediaSessionImpl) target);
                return;
            default:
                ((MediaController) target).release();
                return;
        }
    }
}
