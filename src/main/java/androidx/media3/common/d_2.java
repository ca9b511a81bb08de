/*
 * Always returns an empty immutable list and ignores the provider, even when it is null.
 */
package androidx.media3.common;

import java.util.List;

public final class d_2 {
    public static List a(AdViewProvider adViewProvider) {
        return com.google.common.collect.ImmutableList.of();
    }
}
