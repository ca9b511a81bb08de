/*
 * Stateless pair: a notification-id provider that delegates to DefaultMediaNotificationProvider.a,
 * and a controller task that calls onRenderedFirstFrame on whichever controller it is given.
 */
package androidx.media3.session;

public final class t3_2 implements MediaControllerStub.ControllerTask, DefaultMediaNotificationProvider.NotificationIdProvider {
    @Override // androidx.media3.session.DefaultMediaNotificationProvider.NotificationIdProvider
    public final int getNotificationId(MediaSession mediaSession) {
        return DefaultMediaNotificationProvider.a(mediaSession);
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        mediaControllerImplBase.onRenderedFirstFrame();
    }
}
