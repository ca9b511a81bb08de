/*
 * Packs four untyped arguments and an int selector into a Runnable so that a static call can run
 * later. The constructor stores everything in final fields, and run() casts each field back to the
 * type its chosen target expects.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class ArgsRunnable implements Runnable {
    /**
     * Selects the target in run(): 0 picks the controller-future handler, and any other value
     * picks the media item player task.
     */
    public final int code;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ArgsRunnable( Object firstArg, Object secondArg,  Object thirdArg,  Object fourthArg, int i) {
        this.code = i;
        this.first = firstArg;
        this.second = secondArg;
        this.third = thirdArg;
        this.fourth = fourthArg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.code;
        Object fourthArg = this.fourth;
        Object thirdArg = this.third;
        Object secondArg = this.second;
        Object firstArg = this.first;
        switch (i) {
            case 0:
                MediaNotificationManager.onControllerFutureDone((MediaNotificationManager) firstArg, (ListenableFuture) secondArg, (MediaNotificationManager.MediaControllerListener) thirdArg, (MediaSession) fourthArg);
                return;
            default:
                // The arguments are passed out of field order here. The caller must store the task
                // in second and the ControllerInfo in third, or the casts throw
                // ClassCastException.
                MediaSessionStub.runMediaItemPlayerTask((MediaSessionImpl) firstArg, (MediaSession.ControllerInfo) thirdArg, (MediaSessionStub.MediaItemPlayerTask) secondArg, (List) fourthArg);
                return;
        }
    }
}
