/*
 * Captures five values and passes them to MediaLibraryServiceLegacyStub.g when run. The
 * AtomicInteger and the list are held by reference, so runnables built with the same objects share
 * one counter and one list.
 */
package androidx.media3.session;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class c4_2 implements Runnable {
    public final List A;
    public final AtomicInteger y;
    public final com.google.common.collect.w_2 z;
    public final com.google.common.util.concurrent.p_2 B;
    public final MediaLibraryServiceLegacyStub x;

    public c4_2(MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub, AtomicInteger atomicInteger, com.google.common.collect.w_2 reportedItems, ArrayList arrayList, com.google.common.util.concurrent.p_2 future) {
        this.x = mediaLibraryServiceLegacyStub;
        this.y = atomicInteger;
        this.z = reportedItems;
        this.A = arrayList;
        this.B = future;
    }

    @Override
    public final void run() {
        List list = this.A;
        com.google.common.util.concurrent.p_2 future = this.B;
        // The list is passed before the future, which is the reverse of their order in the
        // constructor.
        MediaLibraryServiceLegacyStub.g(this.x, this.y, this.z, list, future);
    }
}
