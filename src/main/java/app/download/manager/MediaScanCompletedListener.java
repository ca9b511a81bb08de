/*
 * Receives the media scanner's scan-completed callback and does nothing with the path or Uri.
 */
package app.download.manager;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
