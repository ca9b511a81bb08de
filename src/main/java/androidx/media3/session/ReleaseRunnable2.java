/*
 * Defers one of three calls chosen by kind: 0 hands a MediaControllerImplBase to
 * MediaControllerImplBase.X0, 1 releases a MediaController, and any other value quits a
 * HandlerThread.
 */
package androidx.media3.session;

import android.os.HandlerThread;

public final class ReleaseRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public ReleaseRunnable2(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MediaControllerImplBase.X0((MediaControllerImplBase) this.target);
                return;
            case 1:
                ((MediaController) this.target).release();
                return;
            // HandlerThread.quit discards messages still queued on its looper, so work posted
            // there before this runs may never execute.
            default:
                ((HandlerThread) this.target).quit();
                return;
        }
    }
}
