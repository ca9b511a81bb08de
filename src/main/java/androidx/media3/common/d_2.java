package androidx.media3.common;

import java.util.List;

public final class d_2 {
    /**
     * The argument is ignored, and the same shared list constant is always returned.
     */
    public static List a(AdViewProvider adViewProvider) {
        com.google.common.collect.w_2.b_2 ignored = com.google.common.collect.w_2.y;
        return com.google.common.collect.v0_2.B;
    }
}
