/*
 * Captures a browser callback and a result list so that delivering the result can be queued as a
 * plain Runnable; run() passes both values to MediaLibraryServiceLegacyStub.BrowserLegacyCb.a.
 */
package androidx.media3.session;

import java.util.ArrayList;
import java.util.List;

public final class BrowserResultRunnable implements Runnable {
    public final MediaLibraryServiceLegacyStub.BrowserLegacyCb callback;
    public final List results;

    /**
     * The list is stored by reference, not copied, so items added before run() executes are what
     * the callback receives.
     */
    public BrowserResultRunnable(MediaLibraryServiceLegacyStub.BrowserLegacyCb browserLegacyCb, ArrayList arrayList) {
        this.callback = browserLegacyCb;
        this.results = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MediaLibraryServiceLegacyStub.BrowserLegacyCb.a(this.callback, this.results);
    }
}
