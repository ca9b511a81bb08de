/*
 * Gives fallback behaviour for MediaController.Listener callbacks as static methods that take the
 * listener as their first argument. Every method ignores all of its arguments, and the void ones
 * do nothing. The two that return futures give one already completed with a SessionResult whose
 * code is -6, so a caller can read the result at once without waiting.
 */
package androidx.media3.session;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.media3.common.util.UnstableApi;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class ListenerDefaults {
    /**
     * A new SessionResult is created on each call, and the item list is never inspected.
     */
    public static ListenableFuture onAddMediaItems(MediaController.Listener listener, MediaController mediaController, List list) {
        return Futures.immediateFuture(new SessionResult(-6));
    }

    /**
     * Marked UnstableApi, like onSessionActivityChanged, so its signature may change between
     * library releases.
     */
    @UnstableApi
    public static void onChildrenChanged(MediaController.Listener listener, MediaController mediaController, List list) {
    }

    public static ListenableFuture onCustomCommand(MediaController.Listener listener, MediaController mediaController, SessionCommand sessionCommand, Bundle bundle) {
        return Futures.immediateFuture(new SessionResult(-6));
    }

    public static void onDisconnected(MediaController.Listener listener, MediaController mediaController) {
    }

    public static void onExtrasChanged(MediaController.Listener listener, MediaController mediaController, Bundle bundle) {
    }

    @UnstableApi
    public static void onSessionActivityChanged(MediaController.Listener listener, MediaController mediaController, PendingIntent pendingIntent) {
    }

    public static void onAvailableCommandsChanged(MediaController.Listener listener, MediaController mediaController, SessionCommands sessionCommands) {
    }
}
