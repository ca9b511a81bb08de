/*
 * Defers one of two static calls chosen by code. With 0, it hands a built MediaBrowser to its
 * MediaControllerHolder. With any other value, it passes a ListenableFuture to
 * MediaLibrarySessionImpl.onLibraryFutureDone.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.ListenableFuture;

public final class MediaExtractor2 implements Runnable {
    public final int code;
    /**
     * Holds either the MediaControllerHolder or the MediaLibrarySessionImpl, depending on code;
     * second holds the matching browser or future.
     */
    public final Object first;
    public final Object second;

    public MediaExtractor2(int i, Object firstArg, Object secondArg) {
        this.code = i;
        this.first = firstArg;
        this.second = secondArg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.code;
        Object secondArg = this.second;
        Object firstArg = this.first;
        switch (i) {
            case 0:
                MediaBrowser.Builder.onBrowserCreated((MediaControllerHolder) firstArg, (MediaBrowser) secondArg);
                return;
            default:
                MediaLibrarySessionImpl.onLibraryFutureDone((MediaLibrarySessionImpl) firstArg, (ListenableFuture) secondArg);
                return;
        }
    }
}
