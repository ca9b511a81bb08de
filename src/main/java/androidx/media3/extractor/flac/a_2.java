/*
 * One stateless object plugs into five unrelated callback interfaces at once. It hands out
 * extractor arrays, scores codecs for MediaCodecUtil, rebuilds a g0_2.b_2 from a Bundle, supplies
 * a fresh LegacyExtractorImpl array, and turns a database-open failure into a thrown
 * SynchronizationException. The class has no fields, so no call depends on an earlier one.
 */
package androidx.media3.extractor.flac;

import android.net.Uri;
import android.os.Bundle;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.g0_2;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.mediacodec.d_2;

import database.DatabaseStore;

import extractorimpl.LegacyExtractorImpl;

import extractors.LegacyExtractor;
import extractors.LegacyExtractorsFactory;

import java.util.Map;
import java.util.regex.Pattern;

import storage.StorageFormat;

public final class a_2 implements ExtractorsFactory, DatabaseStore.Function, f_2.a_2, LegacyExtractorsFactory, MediaCodecUtil.e_2 {
    @Override
    public final Extractor[] createExtractors() {
        return FlacExtractor.a();
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // Passes this factory together with uri and map to androidx.media3.extractor.b_2.a and
        // returns that array directly.
        return androidx.media3.extractor.b_2.a(this, uri, map);
    }

    @Override
    public final int getScore(Object codec) {
        // The cast throws ClassCastException for anything other than a d_2. The score takes only
        // two values, 1 or 0. Because startsWith checks only the beginning of the string in field
        // a, a name that contains the prefix later on scores 0.
        d_2 codecInfo = (d_2) codec;
        Pattern pattern = MediaCodecUtil.a;
        // Google's OMX codecs score higher than all others.
        return codecInfo.a.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public final f_2 fromBundle_2(Bundle bundle) {
        // Each key has its own default when it is absent: index 0, position 0, flag false, and
        // duration -9223372036854775807L. The values then go to result.i in a fixed order, after
        // two leading null arguments.
        int index = bundle.getInt(g0_2.b_2.E, 0);
        long duration = bundle.getLong(g0_2.b_2.F, -9223372036854775807L);
        long position = bundle.getLong(g0_2.b_2.G, 0L);
        boolean flag = bundle.getBoolean(g0_2.b_2.H, false);
        // getBundle yields null for a missing key, and then the shared instance a_2.D is used.
        // Otherwise the nested bundle is decoded through the creator J and cast.
        Bundle stateBundle = bundle.getBundle(g0_2.b_2.I);
        com.google.android.exoplayer2.source.ads.a_2 state = stateBundle != null
                ? (com.google.android.exoplayer2.source.ads.a_2) com.google.android.exoplayer2.source.ads.a_2.J.fromBundle_2(stateBundle)
                : com.google.android.exoplayer2.source.ads.a_2.D;
        g0_2.b_2 result = new g0_2.b_2();
        result.i(null, null, index, duration, position, state, flag);
        return result;
    }

    @Override
    public final LegacyExtractor[] createLegacyExtractors(Uri uri, Map map) {
        // Ignores uri and map, and builds a new one-element array with a new LegacyExtractorImpl
        // on every call.
        return a();
    }

    @Override
    public final Object apply(Object error) {
        // Never returns normally. The argument must be a Throwable, or the cast throws. It becomes
        // the cause of the SynchronizationException, so the original failure stays in the cause
        // chain.
        Throwable cause = (Throwable) error;
        StorageFormat format = DatabaseStore.DEFAULT_FORMAT;
        throw new SynchronizationException("Timed out while trying to open db.", cause);
    }

    public final LegacyExtractor[] a() {
        return new LegacyExtractor[]{new LegacyExtractorImpl()};
    }
}
