/*
 * Captures a notification manager, a session, w_2 items, a callback and a flag, and passes all
 * five to MediaNotificationManager.b when run.
 */
package androidx.media3.session;

public final class e5_2 implements Runnable {
    public final MediaNotification.Provider.Callback A;
    public final com.google.common.collect.w_2 z;
    public final MediaNotificationManager x;
    public final boolean B;
    public final MediaSession y;

    /**
     * The callback must be a d5_2 at construction, though the field is typed as any
     * Provider.Callback.
     */
    public e5_2(MediaNotificationManager mediaNotificationManager, MediaSession mediaSession, com.google.common.collect.w_2 items, d5_2 callback, boolean flag) {
        this.x = mediaNotificationManager;
        this.y = mediaSession;
        this.z = items;
        this.A = callback;
        this.B = flag;
    }

    @Override
    public final void run() {
        MediaNotificationManager mediaNotificationManager = this.x;
        MediaSession mediaSession = this.y;
        com.google.common.collect.w_2 items = this.z;
        MediaNotification.Provider.Callback callback = this.A;
        boolean flag = this.B;
        MediaNotificationManager.b(mediaNotificationManager, mediaSession, items, callback, flag);
    }
}
