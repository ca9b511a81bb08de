/*
 * Packs a JSON reader, a Cursor mapper, extractor factories, a listener event and two Bundle
 * restorers into one class. Only fromBundle reads x, choosing Player.PositionInfo for 0 or
 * SessionToken otherwise. a fills a j6.r_2 builder from the keys name, importance and frames.
 * apply turns the next cursor row into a Long or null, and invoke signals onRenderedFirstFrame.
 * fromBundle_2 rebuilds a q_2.g_2 whose optional nested bundles and lists are each restored
 * through their own creators.
 */
package androidx.media3.common;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.z_2;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ts.TsExtractor;
import androidx.media3.session.SessionToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import p3.c_2;

import q1.r_2;

public final class u_2 implements Bundleable.Creator, ExtractorsFactory, ListenerSet.Event, r_2.a_2,
        com.google.android.exoplayer2.f_2.a_2, k6.a_2.a_3 {
    public final int x;

    public u_2(int i) {
        this.x = i;
    }

    @Override
    public final Object a(JsonReader jsonReader) throws IOException {
        t6.d_2 ignored = k6.a_2.a;
        j6.r_2.a_2 builder = new j6.r_2.a_2();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            // A repeated key overwrites the earlier value, and unknown keys are consumed by
            // skipValue so the reader stays aligned for the next name.
            switch (nextName) {
                case "importance":
                    // nextInt throws if the value cannot be read as an int.
                    builder.b = jsonReader.nextInt();
                    break;
                case "frames":
                    builder.c = k6.a_2.d(jsonReader, new z_2());
                    break;
                case "name":
                    String nextString = jsonReader.nextString();
                    if (nextString != null) {
                        builder.a = nextString;
                    } else {
                        throw new NullPointerException("Null name");
                    }
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return builder.a();
    }

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        f1.b_2 ignored = r_2.C;
        // Returns null when no row remains, so an empty result is told apart from a stored 0; a
        // row whose first column holds 42 yields 42L. Each call moves the cursor one row.
        if (!cursor.moveToNext()) {
            return null;
        }
        return Long.valueOf(cursor.getLong(0));
    }

    @Override
    public final Extractor[] createExtractors() {
        return TsExtractor.a();
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.x) {
            case 0:
                return Player.PositionInfo.a(bundle);
            default:
                return SessionToken.b(bundle);
        }
    }

    /**
     * Ignores x; each object passed in must be a Player.Listener or the cast throws.
     */
    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

    @Override
    public final com.google.android.exoplayer2.f_2 fromBundle_2(Bundle bundle) {
        com.google.android.exoplayer2.q_2.e_2 firstEntry;
        com.google.android.exoplayer2.q_2.a_2 secondEntry;
        com.google.common.collect.v0_2 firstList;
        com.google.common.collect.v0_2 secondList;
        Bundle firstBundle = bundle.getBundle(com.google.android.exoplayer2.q_2.g_2.H);
        // Both nested bundles are optional. A missing one becomes a null argument, and a present
        // one is parsed by e_2.N or a_2.z respectively.
        if (firstBundle == null) {
            firstEntry = null;
        } else {
            firstEntry = (com.google.android.exoplayer2.q_2.e_2) com.google.android.exoplayer2.q_2.e_2.N.fromBundle_2(firstBundle);
        }
        Bundle secondBundle = bundle.getBundle(com.google.android.exoplayer2.q_2.g_2.I);
        if (secondBundle == null) {
            secondEntry = null;
        } else {
            secondEntry = (com.google.android.exoplayer2.q_2.a_2) com.google.android.exoplayer2.q_2.a_2.z.fromBundle_2(secondBundle);
        }
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(com.google.android.exoplayer2.q_2.g_2.J);
        // A missing list becomes v0_2.B; a present one is passed to c_2.a together with v_2(3), or
        // with j_2.L for the second list.
        if (parcelableArrayList == null) {
            com.google.common.collect.w_2.b_2 ignored = com.google.common.collect.w_2.y;
            firstList = com.google.common.collect.v0_2.B;
        } else {
            firstList = c_2.a(new v_2(3), parcelableArrayList);
        }
        ArrayList secondParcelables = bundle.getParcelableArrayList(com.google.android.exoplayer2.q_2.g_2.L);
        if (secondParcelables == null) {
            com.google.common.collect.w_2.b_2 ignored = com.google.common.collect.w_2.y;
            secondList = com.google.common.collect.v0_2.B;
        } else {
            secondList = c_2.a(com.google.android.exoplayer2.q_2.j_2.L, secondParcelables);
        }
        // The Uri under F must be present, since Objects.requireNonNull throws
        // NullPointerException without it. The strings under G and K may be null, and the last
        // argument is always null.
        return new com.google.android.exoplayer2.q_2.g_2(Objects.requireNonNull((Uri) bundle.getParcelable(com.google.android.exoplayer2.q_2.g_2.F)),
                bundle.getString(com.google.android.exoplayer2.q_2.g_2.G), firstEntry, secondEntry, firstList,
                bundle.getString(com.google.android.exoplayer2.q_2.g_2.K), secondList, null);
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        return androidx.media3.extractor.b_2.a(this, uri, map);
    }
}
