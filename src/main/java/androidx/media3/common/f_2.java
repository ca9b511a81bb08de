/*
 * Has no fields and serves several roles: it supplies extractor arrays, a cache key, a count read
 * from a cursor, listener notifications and two Bundle decoders. The largest, fromBundle_2,
 * rebuilds a g0_2.d_2 entry from thirteen keys on that class and substitutes a default for every
 * missing key.
 */
package androidx.media3.common;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.flv.FlvExtractor;

import com.google.android.exoplayer2.g0_2;

import java.util.Map;

import q1.r_2;

public final class f_2 implements Bundleable.Creator, CacheKeyFactory, ExtractorsFactory, r_2.a_2,
        com.google.android.exoplayer2.f_2.a_2, a2.m_2, p3.r_2.a_2 {
    public f_2() {
    }

    public a2.i_2[] a() {
        return new a2.i_2[]{new k2.w_2()};
    }

    @Override
    public Object apply(Object obj) {
        f1.b_2 ignored = r_2.C;
        Cursor cursor = (Cursor) obj;
        Long zero = 0L;
        // Reads column 0 of the first row as a long, and an empty cursor yields 0 instead of null.
        return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : zero;
    }

    @Override
    public a2.i_2[] createExtractors_2(Uri uri, Map map) {
        return a();
    }

    @Override
    public com.google.android.exoplayer2.f_2 fromBundle_2(Bundle bundle) {
        Bundle itemBundle = bundle.getBundle(g0_2.d_2.R);
        // A missing item bundle falls back to the shared q_2.D instance instead of failing.
        com.google.android.exoplayer2.q_2 item = itemBundle != null
                ? (com.google.android.exoplayer2.q_2) com.google.android.exoplayer2.q_2.K.fromBundle_2(itemBundle)
                : com.google.android.exoplayer2.q_2.D;
        // The three times and the duration default to -9223372036854775807 when absent, while the
        // default position, both indices and the offset default to 0.
        long firstTime = bundle.getLong(g0_2.d_2.S, -9223372036854775807L);
        long secondTime = bundle.getLong(g0_2.d_2.T, -9223372036854775807L);
        long thirdTime = bundle.getLong(g0_2.d_2.U, -9223372036854775807L);
        boolean firstFlag = bundle.getBoolean(g0_2.d_2.V, false);
        boolean secondFlag = bundle.getBoolean(g0_2.d_2.W, false);
        Bundle configBundle = bundle.getBundle(g0_2.d_2.X);
        // Unlike the item, a missing config stays null.
        com.google.android.exoplayer2.q_2.f_2 config = configBundle != null
                ? (com.google.android.exoplayer2.q_2.f_2) com.google.android.exoplayer2.q_2.f_2.I.fromBundle_2(configBundle)
                : null;
        boolean thirdFlag = bundle.getBoolean(g0_2.d_2.Y, false);
        long defaultPosition = bundle.getLong(g0_2.d_2.Z, 0L);
        long duration = bundle.getLong(g0_2.d_2.a0, -9223372036854775807L);
        int firstIndex = bundle.getInt(g0_2.d_2.b0, 0);
        int lastIndex = bundle.getInt(g0_2.d_2.c0, 0);
        long positionOffset = bundle.getLong(g0_2.d_2.d0, 0L);
        g0_2.d_2 entry = new g0_2.d_2();
        entry.b(g0_2.d_2.P, item, null, firstTime, secondTime, thirdTime, firstFlag, secondFlag, config, defaultPosition, duration, firstIndex, lastIndex, positionOffset);
        entry.I = thirdFlag;
        return entry;
    }

    @Override
    public void invoke(Object obj) {
        v1.b_2 listener = (v1.b_2) obj;
        // G is called before u, once each per delivery.
        listener.G();
        listener.u();
    }

    /**
     * The arguments are ignored, so the object is the same as one made with the no-argument
     * constructor.
     */
    public f_2(v1.b_2.a_2 event, String text, long value, long value2) {
    }

    @Override
    public String buildCacheKey(DataSpec dataSpec) {
        return androidx.media3.datasource.cache.a_2.a(dataSpec);
    }

    @Override
    public Extractor[] createExtractors() {
        return FlvExtractor.a();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return androidx.media3.extractor.b_2.a(this, uri, map);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return ColorInfo.a(bundle);
    }
}
