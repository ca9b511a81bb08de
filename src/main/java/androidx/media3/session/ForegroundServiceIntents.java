/*
 * Wraps PendingIntent.getForegroundService with a fixed request code of 0. Intents that compare
 * equal under Intent.filterEquals therefore share one PendingIntent, and the flags decide whether
 * it is reused or updated.
 */
package androidx.media3.session;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class ForegroundServiceIntents {
    public static PendingIntent foregroundServicePendingIntent(Context context, Intent intent, int flags) {
        return PendingIntent.getForegroundService(context, 0, intent, flags);
    }
}
