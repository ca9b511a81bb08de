/*
 * Uses one target three ways depending on the interface called: as an AsyncFunction over a
 * MediaLibraryServiceLegacyStub, as a listener event over a PlayerInfo, and as a remote session
 * task over a MediaControllerImplBase.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class ServiceResultTask implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event, AsyncFunction {
    public final Object target;

    public ServiceResultTask(Object obj) {
        this.target = obj;
    }

    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        return MediaLibraryServiceLegacyStub.n((MediaLibraryServiceLegacyStub) this.target, (LibraryResult) obj);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        MediaControllerImplBase.E((PlayerInfo) this.target, (Player.Listener) obj);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iSession, int i) throws RemoteException {
        // The RemoteException declared here comes only from MediaControllerImplBase.y0 and is not
        // caught.
        MediaControllerImplBase.y0((MediaControllerImplBase) this.target, iSession, i);
    }
}
