/*
 * Has no fields and implements many factory and callback interfaces, with each method doing a
 * single delegated step. Those steps build extractor arrays, decode bundles, create an HLS chunk
 * extractor, run a database query and notify listeners. Because no state is held, one instance can
 * fill all these roles at once.
 */
package androidx.media3.common;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.hls.HlsExtractorFactory;
import androidx.media3.exoplayer.hls.HlsMediaChunkExtractor;
import androidx.media3.exoplayer.hls.MediaParserHlsMediaChunkExtractor;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.amr.AmrExtractor;

import com.google.android.exoplayer2.z_2;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import q1.r_2;

public final class e_2 implements Bundleable.Creator, Consumer, HlsExtractorFactory, ExtractorsFactory, r_2.a_2,
        com.google.android.exoplayer2.f_2.a_2, com.google.android.exoplayer2.drm.d_2.b_2, a2.m_2, p3.r_2.a_2 {
    public e_2() {
    }

    /**
     * Joins prefix and suffix into one message and logs it as a warning under the given tag.
     */
    public static void b(String prefix, String suffix, String tag) {
        Log.w(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    public a2.i_2[] a() {
        return new a2.i_2[]{new k2.a_2()};
    }

    @Override
    public Object apply(Object obj) {
        f1.b_2 ignored = r_2.C;
        // Joins events on context_id to select each distinct transport context that has at least
        // one event, then hands the cursor to r_2.z with a j_2 mapper and casts the result to
        // List.
        return (List) r_2.z(((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new j_2());
    }

    @Override
    public a2.i_2[] createExtractors_2(Uri uri, Map map) {
        return a();
    }

    @Override
    public com.google.android.exoplayer2.f_2 fromBundle_2(Bundle bundle) {
        // Checks that the stored type code equals 3 before decoding; a missing key reads as -1 and
        // so fails the check.
        p3.a_2.a(bundle.getInt(z_2.x, -1) == 3);
        // The flag under B picks the constructor: when it is set, the flag under C is passed in,
        // otherwise the no-argument form is used. Both flags default to false.
        return bundle.getBoolean(com.google.android.exoplayer2.f0_2.B, false)
                ? new com.google.android.exoplayer2.f0_2(bundle.getBoolean(com.google.android.exoplayer2.f0_2.C, false))
                : new com.google.android.exoplayer2.f0_2();
    }

    @Override
    public void invoke(Object obj) {
        // V is always called before b_0, once each per delivery.
        v1.b_2 listener = (v1.b_2) obj;
        listener.V();
        listener.b0();
    }

    /**
     * The arguments are ignored, so the result is identical to an instance built with no
     * arguments.
     */
    public e_2(v1.b_2.a_2 event, String text, long value, long value2) {
    }

    @Override
    public void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
    }

    @Override
    public HlsMediaChunkExtractor createExtractor(Uri uri, Format format, List list, TimestampAdjuster timestampAdjuster, Map map, ExtractorInput extractorInput, PlayerId playerId) throws IOException {
        return MediaParserHlsMediaChunkExtractor.a(uri, format, list, timestampAdjuster, map, extractorInput, playerId);
    }

    @Override
    public Extractor[] createExtractors() {
        return AmrExtractor.a();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // Passes this factory itself, along with the URI and the map, to b_2.a.
        return androidx.media3.extractor.b_2.a(this, uri, map);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return AudioAttributes.a(bundle);
    }

    @Override
    public void release() {
    }
}
