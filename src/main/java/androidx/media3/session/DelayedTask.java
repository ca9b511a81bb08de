/*
 * Packages a call so it can be queued as a Runnable and run later. Which of two forms it takes
 * depends on the constructor used: a legacy-stub request carrying remote user info, or a session
 * task applied to a session and controller. The constructor fixes kind and run() dispatches on it,
 * so the generic fields mean something only together with kind.
 */
package androidx.media3.session;

import androidx.media.MediaSessionManager;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final int param1;
    public final Object param2;
    public final Object param3;

    public DelayedTask(MediaSessionLegacyStub mediaSessionLegacyStub, int i, MediaSessionManager.RemoteUserInfo remoteUserInfo, MediaSessionLegacyStub.SessionTask sessionTask) {
        this.kind = 0;
        this.owner = mediaSessionLegacyStub;
        this.param1 = i;
        this.param2 = remoteUserInfo;
        this.param3 = sessionTask;
    }

    /**
     * This form stores its arguments in a different order from its parameters: the task goes to
     * owner, the session to param2, the controller to param3 and the int to param1, matching what
     * the run branch reads back.
     */
    public DelayedTask(MediaSessionStub.SessionTask sessionTask, MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        this.kind = 1;
        this.owner = sessionTask;
        this.param2 = mediaSessionImpl;
        this.param3 = controllerInfo;
        this.param1 = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 and 1 are ever assigned, so the default branch is the path taken by the second
        // constructor.
        switch (this.kind) {
            case 0:
                MediaSessionLegacyStub.o((MediaSessionLegacyStub) this.owner, this.param1, (MediaSessionManager.RemoteUserInfo) this.param2, (MediaSessionLegacyStub.SessionTask) this.param3);
                return;
            default:
                MediaSessionStub.w6((MediaSessionStub.SessionTask) this.owner, (MediaSessionImpl) this.param2, (MediaSession.ControllerInfo) this.param3, this.param1);
                return;
        }
    }
}
