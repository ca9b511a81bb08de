/*
 * Bundles two unrelated callbacks: a player action chosen by x, and a notification-id provider
 * that ignores x.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class q8_2 implements Consumer, DefaultMediaNotificationProvider.NotificationIdProvider {
    // Selects which call accept() performs.
    public final int x;

    public q8_2(int kind) {
        this.x = kind;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object player) {
        // Kind 0 moves the player to the next media item. Every other value, negative ones
        // included, hands the same player to MediaSessionStub.t5.
        switch (this.x) {
            case 0:
                ((PlayerWrapper) player).seekToNextMediaItem();
                return;
            default:
                MediaSessionStub.t5((PlayerWrapper) player);
                return;
        }
    }

    @Override // androidx.media3.session.DefaultMediaNotificationProvider.NotificationIdProvider
    public final int getNotificationId(MediaSession mediaSession) {
        // The id comes wholly from the builder's static method, so the instance's state has no
        // effect on it.
        return DefaultMediaNotificationProvider.Builder.a(mediaSession);
    }
}
