/*
 * Binds a MediaSessionLegacyStub and an int so the stub's work can run as a SessionTask once the
 * calling controller is known; run passes the stub, the controller and the stored int to
 * MediaSessionLegacyStub.j.
 */
package androidx.media3.session;

public final class LegacyStubTask implements MediaSessionLegacyStub.SessionTask {
    public final MediaSessionLegacyStub stub;
    public final int requestCode;

    public LegacyStubTask(MediaSessionLegacyStub mediaSessionLegacyStub, int i) {
        this.stub = mediaSessionLegacyStub;
        this.requestCode = i;
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controller) {
        MediaSessionLegacyStub.j(this.stub, controller, this.requestCode);
    }
}
