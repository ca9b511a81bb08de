/*
 * Remote session task capturing a controller, an int and a list. It passes all three, then the
 * session binder and the call's int, to MediaControllerImplBase.o0.
 */
package androidx.media3.session;

import android.os.RemoteException;

import java.util.List;

public final class s_2 implements MediaControllerImplBase.RemoteSessionTask {
    public final MediaControllerImplBase x;
    public final List z;
    public final int y;

    public s_2(int y, List z, MediaControllerImplBase x) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) throws RemoteException {
        MediaControllerImplBase.o0(this.x, this.y, this.z, iMediaSession, i);
    }
}
