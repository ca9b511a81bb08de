/*
 * One Runnable type that picks its job from kind and uses its two stored objects. Kinds 0, 1 and 2
 * pass them to a library call. Any other kind runs first as a Runnable and reports an Exception to
 * the future that owns the callback in second. Each kind fixes the cast types, so a wrong pairing
 * fails with ClassCastException only when run.
 */
package tasks;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.media3.common.util.NetworkTypeObserver;

import futures.TaskFuture;
import futures.TaskFuture$RunnableCallback;

import com.google.android.exoplayer2.drm.c_2;

public final class SwitchRunnable implements Runnable {
    /**
     * Chooses the branch in run.
     */
    public final int kind;
    public final Object first, second;

    public SwitchRunnable(int kind, Object first, Object second){
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                FragmentStrictMode.b((FragmentStrictMode.Policy) first,(Violation) second);
                return;
            case 1:
                NetworkTypeObserver.a((NetworkTypeObserver) first,(NetworkTypeObserver.Listener) second);
                return;
            case 2:
                // The pair's two fields become the two arguments of the call on second.
                final c_2.a_2 pair = (c_2.a_2) first;
                ((c_2) second).I(pair.a, pair.b);
                return;
            default:
                // Every kind other than 0, 1 or 2, such as 3 or -1, lands here.
                final Runnable delegate = (Runnable) first;
                final TaskFuture.Callback callback = (TaskFuture.Callback) second;
                // Only Exception is caught and passed to setException; Errors propagate, and
                // success reports nothing here.
                try {
                    delegate.run();
                } catch (Exception e) {
                    ((TaskFuture$RunnableCallback) callback).this$0.setException(e);
                }
                return;
        }
    }
}
