/*
 * Static fallbacks for MediaSession.Callback methods, each of which receives the callback, the
 * session and the controller explicitly. Commands and ratings answer with an immediate
 * SessionResult, unsupported calls answer with a failed future, and connections are accepted with
 * the builder defaults. Only the add-with-start-position path chains onto another callback method,
 * so its result depends on what the callback's onAddMediaItems returns.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Rating;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class MediaSessionDefaults {

    @Deprecated
    public static int defaultIntValue( MediaSession.Callback callback,  MediaSession session,  MediaSession.ControllerInfo controller, int defaultValue) {
        return 0;
    }

    @UnstableApi
    public static ListenableFuture onAddMediaItemsWithStartPosition( MediaSession.Callback callback,  MediaSession session,  MediaSession.ControllerInfo controller,  List mediaItems, int startIndex, long startPositionMs) {
        // Waits for callback.onAddMediaItems, then wraps the resolved list with the caller's
        // startIndex and startPositionMs unchanged. For example, start index 2 at 5000 ms becomes
        // a MediaItemsWithStartPosition that holds those two numbers.
        return Util.transformFutureAsync(callback.onAddMediaItems(session, controller, mediaItems), items -> Futures.immediateFuture(new MediaSession.MediaItemsWithStartPosition((List<MediaItem>) items, startIndex, startPositionMs)));
    }

    public static ListenableFuture onCustomCommand( MediaSession.Callback callback,  MediaSession session,  MediaSession.ControllerInfo controller,  SessionCommand customCommand,  Bundle args) {
        // Returns an already completed future carrying result code -6 without consulting the
        // callback; both rating methods below do the same.
        return Futures.immediateFuture(new SessionResult(-6));
    }

    public static void onDisconnected( MediaSession.Callback callback,  MediaSession session,  MediaSession.ControllerInfo controller) {
    }

    public static void onPostConnect( MediaSession.Callback callback,  MediaSession session,  MediaSession.ControllerInfo controller) {
    }

    public static ListenableFuture onSetRating( MediaSession.Callback callback,  MediaSession session,  MediaSession.ControllerInfo controller,  Rating rating) {
        return Futures.immediateFuture(new SessionResult(-6));
    }

    public static ListenableFuture onSetRatingWithMediaId( MediaSession.Callback callback,  MediaSession session,  MediaSession.ControllerInfo controller,  String mediaId,  Rating rating) {
        return Futures.immediateFuture(new SessionResult(-6));
    }

    @UnstableApi
    public static ListenableFuture unsupportedOperation( MediaSession.Callback callback,  MediaSession session,  MediaSession.ControllerInfo controller) {
        UnsupportedOperationException exception;
        exception = new UnsupportedOperationException();
        // The exception is delivered through the future rather than thrown, so callers see it only
        // when they read the result.
        return Futures.immediateFailedFuture(exception);
    }

    public static ListenableFuture validateMediaItems( MediaSession.Callback callback,  MediaSession session,  MediaSession.ControllerInfo controller,  List mediaItems) {
        // Fails when any item lacks its local configuration.
        for (MediaItem mediaItem : (List<MediaItem>) mediaItems) {
            // The check stops at the first item without a configuration. An empty list passes, and
            // on success the same list object is wrapped and returned.
            if (mediaItem.localConfiguration == null) {
                UnsupportedOperationException exception = new UnsupportedOperationException();
                return Futures.immediateFailedFuture(exception);
            }
        }
        return Futures.immediateFuture(mediaItems);
    }

    public static MediaSession.ConnectionResult onConnect( MediaSession.Callback callback,  MediaSession session,  MediaSession.ControllerInfo controller) {
        // Accepts the controller using AcceptedResultBuilder's defaults for this session.
        return new MediaSession.ConnectionResult.AcceptedResultBuilder(session).build();
    }
}
