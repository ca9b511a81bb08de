/*
 * Runs one deferred action on a stored View, chosen by the kind code. Kind 0 hands the view to
 * SphericalGLSurfaceView.a. Any other kind casts it to the ui b_2 type and calls e(false).
 */
package androidx.media3.exoplayer.video.spherical;

import android.view.View;

public final class c_2 implements Runnable {
    public final int x;

    public final View y;

    @Override // java.lang.Runnable
    public final void run() {
        int i = x;
        View view = y;
        switch (i) {
            case 0:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) view);
                return;
            // The view must be a com.google.android.exoplayer2.ui.b_2 here, otherwise the cast
            // throws when the action runs.
            default:
                com.google.android.exoplayer2.ui.b_2 uiView = (com.google.android.exoplayer2.ui.b_2) view;
                int constant = com.google.android.exoplayer2.ui.b_2.n0;
                uiView.e(false);
                return;
        }
    }

    public c_2(View view, int kind) {
        x = kind;
        y = view;
    }
}
