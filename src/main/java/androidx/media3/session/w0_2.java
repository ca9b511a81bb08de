/*
 * Consumer that hands the controller, a SessionCommand, its Bundle and an int, all captured at
 * construction, together with each accepted MediaController.Listener to MediaControllerImplBase.c.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.util.Consumer;

public final class w0_2 implements Consumer {
    public final MediaControllerImplBase x;
    public final SessionCommand y;
    public final Bundle z;
    public final int A;

    /**
     * The controller is the last parameter here but the first argument passed on to c.
     */
    public w0_2(int index, SessionCommand y, Bundle z, MediaControllerImplBase x) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.A = index;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object listener) {
        MediaControllerImplBase.c(this.x, this.y, this.z, this.A, (MediaController.Listener) listener);
    }
}
