/*
 * Two static listener notifications, each taking a browser, an id or query string, an item count
 * annotated to be at least 0, and optional library params. Both bodies are empty, so calls to them
 * have no effect.
 */
package androidx.media3.session;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

public final class ResultAdapter {
    public static void notifyChildrenLoaded( MediaBrowser.Listener listener, MediaBrowser mediaBrowser, String parentId, @IntRange(from = 0) int itemCount, @Nullable MediaLibraryService.LibraryParams params) {
    }

    public static void notifyChildrenChanged( MediaBrowser.Listener listener, MediaBrowser mediaBrowser, String query, @IntRange(from = 0) int itemCount, @Nullable MediaLibraryService.LibraryParams params) {
    }
}
