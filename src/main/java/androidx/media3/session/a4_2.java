/*
 * Defers one of two static calls to whatever thread runs it. x selects the call: 0 passes a p_2
 * and an m_2 to MediaLibraryServiceLegacyStub.h, and anything else passes a MediaSessionStub and
 * an IMediaController to o6.
 */
package androidx.media3.session;

public final class a4_2 implements Runnable {
    public final Object z;
    public final int x;
    public final Object y;

    public a4_2(int i, Object target, Object extra) {
        this.x = i;
        this.y = target;
        this.z = extra;
    }

    @Override
    public final void run() {
        int kind = this.x;
        Object extra = this.z;
        Object target = this.y;
        switch (kind) {
            case 0:
                // The casts happen only when run executes, so a wrong pairing fails on the
                // executing thread.
                MediaLibraryServiceLegacyStub.h((com.google.common.util.concurrent.p_2) target,
                        (com.google.common.util.concurrent.m_2) extra);
                return;
            default:
                MediaSessionStub.o6((MediaSessionStub) target, (IMediaController) extra);
                return;
        }
    }
}
