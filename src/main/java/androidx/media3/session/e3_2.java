/*
 * Releases an object on whichever thread runs it.
 */
package androidx.media3.session;

public final class e3_2 implements Runnable {
    public final int x;
    public final Object y;

    public e3_2(Object target, int i) {
        this.x = i;
        this.y = target;
    }

    @Override
    public final void run() {
        Object target = this.y;
        // 0 and 1 both release y as a MediaController, and any other value releases it as a
        // SequencedFutureManager.
        switch (this.x) {
            case 0:
                ((MediaController) target).release();
                return;
            case 1:
                ((MediaController) target).release();
                return;
            default:
                ((SequencedFutureManager) target).release();
                return;
        }
    }
}
