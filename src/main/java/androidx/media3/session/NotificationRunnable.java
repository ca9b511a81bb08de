/*
 * Runs one of three deferred calls chosen by kind, each taking an owner and two arguments: a
 * library legacy stub with a controller and a string, a notification manager with a controller and
 * a string, or a session service with a notification manager and a session.
 */
package androidx.media3.session;

public final class NotificationRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object param1;
    public final Object param2;

    /**
     * kind is the third argument, so new NotificationRunnable(a, b, 2, c) later calls
     * MediaSessionService.b(a, b, c).
     */
    public NotificationRunnable(Object obj, Object obj2, int i, Object obj3) {
        this.kind = i;
        this.owner = obj;
        this.param1 = obj2;
        this.param2 = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MediaLibraryServiceLegacyStub.k((MediaLibraryServiceLegacyStub) this.owner, (MediaSession.ControllerInfo) this.param1, (String) this.param2);
                return;
            case 1:
                MediaNotificationManager.e((MediaNotificationManager) this.owner, (MediaController) this.param1, (String) this.param2);
                return;
            default:
                MediaSessionService.b((MediaSessionService) this.owner, (MediaNotificationManager) this.param1, (MediaSession) this.param2);
                return;
        }
    }
}
