/*
 * Holds a selector plus two objects whose meaning changes with each interface method, so the class
 * serves as a remote-session task, a listener event and a consumer. Each method casts y and z to
 * its own types, so an instance works only through the method its contents were built for.
 */
package androidx.media3.session;

import android.app.PendingIntent;
import android.os.RemoteException;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class a3_2 implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event, Consumer {
    public final Object z;
    public final Object y;
    public final int x;

    public a3_2(int i, Object item, Object extra) {
        this.x = i;
        this.y = item;
        this.z = extra;
    }

    @Override
    public final void accept(Object listener) {
        // y is the controller and z the PendingIntent; both go to Q0 with the consumed listener.
        MediaControllerImplBase.Q0((MediaControllerImplBase) this.y, (PendingIntent) this.z, (MediaController.Listener) listener);
    }

    @Override
    public final void invoke(Object listener) {
        // Here y is read as a MediaItem and z as a boxed Integer.
        MediaControllerImplBase.J0((MediaItem) this.y, (Integer) this.z, (Player.Listener) listener);
    }

    @Override
    public final void run(IMediaSession iMediaSession, int i) throws RemoteException {
        int kind = this.x;
        Object extra = this.z;
        Object item = this.y;
        // 0 sends z as a Rating to H0, and any other value sends z as a MediaItem to s. In both
        // cases y is the controller.
        switch (kind) {
            case 0:
                MediaControllerImplBase.H0((MediaControllerImplBase) item, (Rating) extra, iMediaSession, i);
                return;
            default:
                MediaControllerImplBase.s((MediaControllerImplBase) item, (MediaItem) extra, iMediaSession, i);
                return;
        }
    }
}
