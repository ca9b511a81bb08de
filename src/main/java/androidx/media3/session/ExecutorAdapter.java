/*
 * Adapts either a MediaControllerHolder or an Android Handler to the Executor interface, with kind
 * choosing which target receives each submitted Runnable.
 */
package androidx.media3.session;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class ExecutorAdapter implements Executor {
    public final int kind;
    public final Object target;

    public ExecutorAdapter(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                MediaControllerHolder.b((MediaControllerHolder) this.target, runnable);
                return;
            // Any kind other than 0 posts to the Handler's thread; Handler.post returns false
            // without running the task when the looper is quitting, and that result is not
            // checked.
            default:
                ((Handler) this.target).post(runnable);
                return;
        }
    }
}
