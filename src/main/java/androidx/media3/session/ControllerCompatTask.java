/*
 * Binds an owner and two arguments for use either as a Consumer of MediaController.Listener or as
 * a task run against a remote IMediaSession. Both entry points read the same fields with different
 * casts. An instance built for one entry point therefore throws ClassCastException if used through
 * the other, unless the fields involved are null.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.Rating;
import androidx.media3.common.util.Consumer;

public final class ControllerCompatTask implements MediaControllerImplBase.RemoteSessionTask, Consumer {
    /**
     * A MediaControllerImplLegacy.ControllerCompatCallback on the accept path, or a
     * MediaControllerImplBase on the run path.
     */
    public final Object owner;
    public final String param1;
    /**
     * A Bundle on the accept path, a Rating on the run path.
     */
    public final Object param2;

    public ControllerCompatTask(Object owner, String param1, Object param2) {
        this.owner = owner;
        this.param1 = param1;
        this.param2 = param2;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        // The listener arrives as obj; owner, param1 and param2 are cast to the callback, String
        // and Bundle and passed with it to ControllerCompatCallback.c.
        MediaControllerImplLegacy.ControllerCompatCallback.c((MediaControllerImplLegacy.ControllerCompatCallback) this.owner, this.param1, (Bundle) this.param2, (MediaController.Listener) obj);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iSession, int i) throws RemoteException {
        MediaControllerImplBase.Y((MediaControllerImplBase) this.owner, this.param1, (Rating) this.param2, iSession, i);
    }
}
