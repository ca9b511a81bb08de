/*
 * Runs one deferred action picked by the kind code, using a stored target and argument. Kind 0
 * hands a SurfaceTexture to SphericalGLSurfaceView. Kinds 1 and 2 pass an info object or an error
 * to the b field of a dispatcher. Any other kind runs a Callable and sends its outcome to the
 * argument.
 */
package androidx.media3.exoplayer.video.spherical;

import android.graphics.SurfaceTexture;

import c6.h_2;
import c6.h_2$a;

import java.util.concurrent.Callable;

import p3.o0_2;

import app.async.p_2;

import y1.e_2;

public final class b_2 implements Runnable {
    public final int x;
    public final Object y;
    public final Object z;

    @Override // java.lang.Runnable
    public final void run() {
        int i = x;
        Object argument = z;
        Object target = y;
        switch (i) {
            case 0:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) target, (SurfaceTexture) argument);
                return;
            case 1: {
                com.google.android.exoplayer2.audio.d_2.a_2 dispatcher = (com.google.android.exoplayer2.audio.d_2.a_2) target;
                e_2 info = (e_2) argument;
                int level = o0_2.a;
                dispatcher.b.t(info);
                return;
            }
            case 2: {
                p_2.a_2 dispatcher = (p_2.a_2) target;
                Exception error = (Exception) argument;
                int level = o0_2.a;
                dispatcher.b.onVideoCodecError(error);
                return;
            }
            default:
                Callable callable = (Callable) target;
                try {
                    // Any Exception thrown by the callable is routed to setException instead of
                    // escaping run. A success instead passes the returned value to set, so exactly
                    // one of the two is called.
                    Object result = callable.call();
                    ((h_2$a) ((h_2.b_2) argument)).this$0.set(result);
                    return;
                } catch (Exception e) {
                    ((h_2$a) ((h_2.b_2) argument)).this$0.setException(e);
                    return;
                }
        }
    }

    public b_2(int kind, Object target, Object argument) {
        x = kind;
        y = target;
        z = argument;
    }
}
