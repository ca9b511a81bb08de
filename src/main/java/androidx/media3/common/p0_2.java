/*
 * Pairs a captured object y with a selector x so one small class can serve as several callbacks.
 * invoke hands y and each listener to the call chosen by x. Any x other than 0, 1 or 4 takes the
 * default branch, which calls k0 on the listener and ignores y. timeUsToTargetTime ignores x and
 * reads y as FlacStreamMetadata.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;

import p3.r_2;

public final class p0_2 implements ListenerSet.Event, BinarySearchSeeker.SeekTimestampConverter, r_2.a_2 {
    public final int x;
    public final Object y;

    public p0_2(Object obj, int i) {
        this.x = i;
        this.y = obj;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.x;
        Object captured = this.y;
        switch (i) {
            case 0:
                SimpleBasePlayer.i0((SimpleBasePlayer.State) captured, (Player.Listener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.l((AnalyticsListener.EventTime) captured, (AnalyticsListener) obj);
                return;
            case 4:
                ((com.google.android.exoplayer2.w_2.c_2) obj).r(((com.google.android.exoplayer2.k_2) captured).M);
                return;
            default:
                ((v1.b_2) obj).k0();
                return;
        }
    }

    @Override
    public final long timeUsToTargetTime(long j) {
        // Throws ClassCastException if y is not a FlacStreamMetadata, whatever x holds.
        return ((FlacStreamMetadata) this.y).getSampleNumber(j);
    }
}
