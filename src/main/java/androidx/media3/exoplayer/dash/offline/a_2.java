/*
 * Runs every submitted task at once on the calling thread, so execute returns only after the task
 * has finished, whatever the kind.
 */
package androidx.media3.exoplayer.dash.offline;

import java.util.concurrent.Executor;

public final class a_2 implements Executor {
  public final int x;

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (x) {
            case 0:
                runnable.run();
                return;
            default:
                runnable.run();
                return;
        }
    }

    public a_2(int kind) {
        x = kind;
    }
}
