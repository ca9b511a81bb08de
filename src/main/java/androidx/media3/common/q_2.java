/*
 * Groups unrelated factories and callbacks in one class, and x picks a branch only in fromBundle_2
 * and fromBundle. For 3, fromBundle_2 builds a q_2.e_2 through its builder from a UUID, a Uri, a
 * string map, three flags, an integer list and a byte array. For 4 it restores one of four rating
 * types chosen by an integer in the bundle, and otherwise it builds an m3.p_2. c maps device
 * features to a short type name. The extractor methods return a single h2.d_2, defer to
 * AdtsExtractor, or pass this factory to b_2.a.
 */
package androidx.media3.common;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.util.JsonReader;

import androidx.media3.common.text.Cue;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ts.AdtsExtractor;

import com.google.android.exoplayer2.z_2;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.collect.y_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class q_2 implements Bundleable.Creator, ExtractorsFactory, com.google.android.exoplayer2.f_2.a_2, a2.m_2,
        TextInputLayout.LengthCounter, e7.f_2.a_2, k6.a_2.a_3 {
    public final int x;

    public q_2(int i) {
        this.x = i;
    }

    @Override
    public final Object a(JsonReader jsonReader) throws IOException {
        return k6.a_2.b(jsonReader);
    }

    @Override
    public final int countLength(Editable editable) {
        return TextInputLayout.a(editable);
    }

    @Override
    public final String c(Context context) {
        // The SDK level gates the later checks: the automotive feature is only queried from API 23
        // and the embedded feature only from 26.
        int i = Build.VERSION.SDK_INT;
        // Checks run in order and the first match wins, so a device reporting both television and
        // watch features yields "tv".
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        if (i >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        // On API levels below 26, or when no feature matched, the result is an empty string.
        if (i < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "";
        }
        return "embedded";
    }

    /**
     * Builds a new one-element array on each call, so a caller can change it without affecting
     * others.
     */
    public final a2.i_2[] b() {
        a2.i_2[] extractors = new a2.i_2[1];
        extractors[0] = new h2.d_2();
        return extractors;
    }

    @Override
    public final a2.i_2[] createExtractors_2(Uri uri, Map map) {
        return b();
    }

    @Override
    public final com.google.android.exoplayer2.f_2 fromBundle_2(Bundle bundle) {
        y_2 hlsItem;
        switch (this.x) {
            case 3:
                String uuidString = bundle.getString(com.google.android.exoplayer2.q_2.e_2.F);
                // getString returns null when the key is missing, and getClass then throws
                // NullPointerException. That happens before UUID.fromString, which itself throws
                // IllegalArgumentException on a malformed string.
                uuidString.getClass();
                UUID uuid = UUID.fromString(uuidString);
                Uri uri = (Uri) bundle.getParcelable(com.google.android.exoplayer2.q_2.e_2.G);
                Bundle emptyBundle = Bundle.EMPTY;
                Bundle mapBundle = bundle.getBundle(com.google.android.exoplayer2.q_2.e_2.H);
                // A missing map bundle becomes Bundle.EMPTY, so the identity check below selects
                // w0_2.D instead of building a map.
                if (mapBundle == null) {
                    mapBundle = emptyBundle;
                }
                if (mapBundle == emptyBundle) {
                    hlsItem = com.google.common.collect.w0_2.D;
                } else {
                    HashMap hashMap = new HashMap();
                    if (mapBundle != emptyBundle) {
                        for (String key : mapBundle.keySet()) {
                            String value = mapBundle.getString(key);
                            // Keys whose value is absent or not a String are dropped, since
                            // getString returns null for them.
                            if (value != null) {
                                hashMap.put(key, value);
                            }
                        }
                    }
                    hlsItem = y_2.a(hashMap);
                }
                boolean firstFlag = bundle.getBoolean(com.google.android.exoplayer2.q_2.e_2.I, false);
                boolean secondFlag = bundle.getBoolean(com.google.android.exoplayer2.q_2.e_2.J, false);
                boolean thirdFlag = bundle.getBoolean(com.google.android.exoplayer2.q_2.e_2.K, false);
                ArrayList arrayList = new ArrayList();
                ArrayList integerArrayList = bundle.getIntegerArrayList(com.google.android.exoplayer2.q_2.e_2.L);
                com.google.common.collect.w_2 integerList = com.google.common.collect.w_2.u(integerArrayList != null ? integerArrayList : arrayList);
                byte[] byteArray = bundle.getByteArray(com.google.android.exoplayer2.q_2.e_2.M);
                com.google.android.exoplayer2.q_2.e_2.a_2 builder = new com.google.android.exoplayer2.q_2.e_2.a_2(uuid);
                builder.b = uri;
                builder.c = y_2.a(hlsItem);
                // Keys I, J and K end up in builder fields d, e and f in that order, even though
                // the assignments below are written d, f, e.
                builder.d = firstFlag;
                builder.f = thirdFlag;
                builder.e = secondFlag;
                builder.g = com.google.common.collect.w_2.u(integerList);
                // The byte array is copied so the result does not share the bundle's array; a
                // missing array stays null.
                builder.h = byteArray != null ? Arrays.copyOf(byteArray, byteArray.length) : null;
                return new com.google.android.exoplayer2.q_2.e_2(builder);
            case 4:
                // -1 is the default for a missing key and matches no case, so such a bundle
                // reaches the IllegalArgumentException. A value of 2, for example, is restored by
                // d0_2.D.
                int i = bundle.getInt(z_2.x, -1);
                if (i == 0) {
                    return (z_2) com.google.android.exoplayer2.o_2.D.fromBundle_2(bundle);
                }
                if (i == 1) {
                    return (z_2) com.google.android.exoplayer2.u_2.B.fromBundle_2(bundle);
                }
                if (i == 2) {
                    return (z_2) com.google.android.exoplayer2.d0_2.D.fromBundle_2(bundle);
                }
                if (i == 3) {
                    return (z_2) com.google.android.exoplayer2.f0_2.D.fromBundle_2(bundle);
                }
                throw new IllegalArgumentException(android.support.v4.media.f_2.b("Unknown RatingType: ", i));
            default:
                m3.p_2 ignored = m3.p_2.X;
                m3.p_2.a_2 bundleBuilder = new m3.p_2.a_2(bundle);
                return new m3.p_2(bundleBuilder);
        }
    }

    @Override
    public final Extractor[] createExtractors() {
        return AdtsExtractor.a();
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.x) {
            case 0:
                return PlaybackParameters.a(bundle);
            default:
                return Cue.a(bundle);
        }
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        return androidx.media3.extractor.b_2.a(this, uri, map);
    }
}
