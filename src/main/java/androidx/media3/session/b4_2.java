/*
 * Defers MediaLibraryServiceLegacyStub.b, with a captured future and list, until a thread runs it.
 * The constructor takes an ArrayList but stores it as a List.
 */
package androidx.media3.session;

import java.util.ArrayList;
import java.util.List;

public final class b4_2 implements Runnable {
    public final com.google.common.util.concurrent.p_2 x;
    public final List y;

    public b4_2(com.google.common.util.concurrent.p_2 future, ArrayList list) {
        this.x = future;
        this.y = list;
    }

    @Override
    public final void run() {
        MediaLibraryServiceLegacyStub.b(this.x, this.y);
    }
}
