/*
 * Runnable holding a kind and two objects. Kind 0 runs a controller task on a controller through
 * MediaControllerStub.r5. Any other kind hands a library session and the second object to
 * MediaLibrarySessionImpl.A.
 */
package androidx.media3.session;

public final class v3_2 implements Runnable {
    // Selects which call run() performs.
    public final int x;
    public final Object z;
    public final Object y;

    /**
     * The first object lands in y and the second in z. Both are cast in each branch, so they must
     * match the chosen kind.
     */
    public v3_2(int kind, Object target, Object other) {
        this.x = kind;
        this.y = target;
        this.z = other;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.x;
        Object other = this.z;
        Object target = this.y;
        switch (kind) {
            case 0:
                MediaControllerStub.r5((MediaControllerImplBase) target, (MediaControllerStub.ControllerTask) other);
                return;
            default:
                MediaLibrarySessionImpl.A((MediaLibrarySessionImpl) target, (com.google.common.util.concurrent.m_2) other);
                return;
        }
    }
}
