/*
 * Stateless trio: a consumer that hands a PlayerWrapper to MediaSessionStub.e2, a creator that
 * rebuilds ConnectionState from a Bundle, and a controller task that reports a rendered first
 * frame.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.Bundleable;
import androidx.media3.common.util.Consumer;

public final class e_2 implements Bundleable.Creator, MediaSessionImpl.RemoteControllerTask, Consumer {
    @Override
    public final void accept(Object player) {
        MediaSessionStub.e2((PlayerWrapper) player);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return ConnectionState.a(bundle);
    }

    @Override
    public final void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        // A RemoteException from the callback is not caught here and passes to whoever runs the
        // task.
        controllerCb.onRenderedFirstFrame(i);
    }
}
