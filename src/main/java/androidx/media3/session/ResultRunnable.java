/*
 * Defers one of two completion steps chosen by kind: 0 hands a MediaControllerHolder and a
 * MediaController to MediaController.Builder.a, and any other value passes a future and a
 * ResultReceiver to MediaSessionLegacyStub.c.
 */
package androidx.media3.session;

import android.os.ResultReceiver;

import com.google.common.util.concurrent.ListenableFuture;

public final class ResultRunnable implements Runnable {
    public final int kind;
    public final ListenableFuture previous;
    public final Object result;

    public ResultRunnable(ListenableFuture future, Object obj, int i) {
        this.kind = i;
        this.previous = future;
        this.result = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // For kind 0 the future field must hold a MediaControllerHolder, or this cast
                // throws ClassCastException.
                MediaController.Builder.a((MediaControllerHolder) this.previous, (MediaController) this.result);
                return;
            default:
                MediaSessionLegacyStub.c(this.previous, (ResultReceiver) this.result);
                return;
        }
    }
}
