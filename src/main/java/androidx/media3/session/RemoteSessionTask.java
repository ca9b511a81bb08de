/*
 * Holds a target and a value for two uses. One notifies a MediaBrowser.Listener with a string
 * through MediaBrowserImplLegacy$2. The other sends a Surface to a remote session through
 * IMediaSession.
 */
package androidx.media3.session;

import android.os.RemoteException;
import android.view.Surface;

import androidx.media3.common.util.Consumer;

public final class RemoteSessionTask implements Consumer, MediaControllerImplBase.RemoteSessionTask {
    public final Object target;
    public final Object value;

    public RemoteSessionTask(Object target, Object value) {
        this.target = target;
        this.value = value;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        MediaBrowserImplLegacy$2.notifyListener((MediaBrowserImplLegacy$2) this.target, (String) this.value, (MediaBrowser.Listener) obj);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run( IMediaSession iSession, int seq) throws RemoteException {
        MediaControllerImplBase.sendSetVideoSurface((MediaControllerImplBase) this.target, (Surface) this.value, iSession, seq);
    }
}
