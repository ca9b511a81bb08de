/*
 * Stores a kind and a target for two task forms. In per-controller dispatch, kind picks a Bundle
 * call or a VideoSize call. The legacy-stub task ignores kind and casts the target to the stub, so
 * a target fits only the forms whose casts match it.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.VideoSize;

public final class t5_2 implements MediaSessionImpl.RemoteControllerTask, MediaSessionLegacyStub.SessionTask {
    // Selects which call run(ControllerCb, int) performs.
    public final int x;
    public final Object y;

    public t5_2(Object target, int kind) {
        this.x = kind;
        this.y = target;
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        int kind = this.x;
        Object target = this.y;
        // Kind 0 sends the target as a Bundle through MediaSessionImpl.r. Any other kind sends it
        // as a VideoSize through the player listener's c.
        switch (kind) {
            case 0:
                MediaSessionImpl.r((Bundle) target, controllerCb, i);
                return;
            default:
                MediaSessionImpl.PlayerListener.c((VideoSize) target, controllerCb, i);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.h((MediaSessionLegacyStub) this.y, controllerInfo);
    }
}
