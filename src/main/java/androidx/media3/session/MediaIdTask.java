/*
 * Pairs a media id with a Bundleable and runs one of two session tasks chosen by code, returning
 * that task's result unchanged.
 */
package androidx.media3.session;

import androidx.media3.common.Bundleable;
import androidx.media3.common.Rating;

public final class MediaIdTask implements MediaSessionStub.SessionTask {
    /**
     * 0 treats value as a Rating and runs the set-rating task; any other number treats it as
     * LibraryParams.
     */
    public final int code;
    public final String mediaId;
    public final Bundleable value;

    public MediaIdTask( String str,  Bundleable bundleable, int i) {
        this.code = i;
        this.mediaId = str;
        this.value = bundleable;
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run( MediaSessionImpl mediaSessionImpl,  MediaSession.ControllerInfo controllerInfo, int i) {
        int i2 = this.code;
        String str = this.mediaId;
        Bundleable bundleable = this.value;
        switch (i2) {
            case 0:
                return MediaSessionStub.runSetRatingTask(str, (Rating) bundleable, mediaSessionImpl, controllerInfo, i);
            default:
                // This branch casts the session to MediaLibrarySessionImpl, so it throws
                // ClassCastException on a plain session.
                return MediaSessionStub.runLibraryParamsTask(str, (MediaLibraryService.LibraryParams) bundleable, (MediaLibrarySessionImpl) mediaSessionImpl, controllerInfo, i);
        }
    }
}
