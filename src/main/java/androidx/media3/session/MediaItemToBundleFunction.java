/*
 * A Guava Function that callers can map over media items to get bundles that keep each item's
 * local configuration.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;

/** Converts a {@link MediaItem} to a {@link Bundle}. */
public final class MediaItemToBundleFunction implements com.google.common.base.Function {
    public final int code;

    public MediaItemToBundleFunction(int i) {
        this.code = i;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        switch (this.code) {
            default:
                // A non-MediaItem argument throws ClassCastException; the returned bundle includes
                // the local configuration.
                return ((MediaItem) obj).toBundleIncludeLocalConfiguration();
        }
    }
}
