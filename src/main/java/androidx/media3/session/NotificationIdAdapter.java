/*
 * Holds one int and uses it two ways. As a Consumer it passes the int and a PlayerWrapper to
 * MediaSessionStub.M1. As a notification id provider it returns what
 * DefaultMediaNotificationProvider.Builder.b computes from the int and the session.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class NotificationIdAdapter implements Consumer, DefaultMediaNotificationProvider.NotificationIdProvider {
    public final int notificationId;

    public NotificationIdAdapter(int i) {
        this.notificationId = i;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        MediaSessionStub.M1(this.notificationId, (PlayerWrapper) obj);
    }

    @Override // androidx.media3.session.DefaultMediaNotificationProvider.NotificationIdProvider
    public final int getNotificationId(MediaSession mediaSession) {
        int id;
        id = DefaultMediaNotificationProvider.Builder.b(this.notificationId, mediaSession);
        return id;
    }
}
