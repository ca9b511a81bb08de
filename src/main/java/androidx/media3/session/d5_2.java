/*
 * Remembers a notification manager, an int and a session, so that each new MediaNotification is
 * forwarded with them to MediaNotificationManager.c.
 */
package androidx.media3.session;

public final class d5_2 implements MediaNotification.Provider.Callback {
    public final MediaNotificationManager a;
    public final int b;
    public final MediaSession c;

    public d5_2(MediaNotificationManager mediaNotificationManager, int i, MediaSession mediaSession) {
        this.a = mediaNotificationManager;
        this.b = i;
        this.c = mediaSession;
    }

    @Override
    public final void onNotificationChanged(MediaNotification mediaNotification) {
        int i = this.b;
        MediaSession mediaSession = this.c;
        MediaNotificationManager.c(this.a, i, mediaSession, mediaNotification);
    }
}
