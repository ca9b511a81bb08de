/*
 * Another multi-role class where x only decides which Bundleable fromBundle restores:
 * Player.Commands for 0, CueGroup otherwise. a reads one JSON object into a j6.d_2 builder from
 * the keys libraryName, arch and buildId. c reports the installer package, evaluate tests a frame
 * id, and apply advances a Cursor. fromBundle_2 rebuilds a q_2.f_2 from five bundle values, and
 * the extractor methods defer to PsExtractor or pass this factory to b_2.a.
 */
package androidx.media3.common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.media3.common.text.CueGroup;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ts.PsExtractor;

import com.google.firebase.FirebaseCommonRegistrar;

import java.io.IOException;
import java.util.Map;

import q1.r_2;

public final class s_2 implements Bundleable.Creator, ExtractorsFactory, r_2.a_2, com.google.android.exoplayer2.f_2.a_2,
        s2.g_2.a_2, e7.f_2.a_2, k6.a_2.a_3 {
    public final int x;

    public s_2(int i) {
        this.x = i;
    }

    @Override
    public final Object a(JsonReader jsonReader) throws IOException {
        t6.d_2 ignored = k6.a_2.a;
        j6.d_2.a_2 builder = new j6.d_2.a_2();
        jsonReader.beginObject();
        // Keys may arrive in any order. A repeated key overwrites the earlier value, and unknown
        // keys are consumed by skipValue so the reader stays aligned for the next name.
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            switch (nextName) {
                case "libraryName":
                    String libraryName = jsonReader.nextString();
                    if (libraryName != null) {
                        builder.b = libraryName;
                    } else {
                        throw new NullPointerException("Null libraryName");
                    }
                    break;
                case "arch":
                    String arch = jsonReader.nextString();
                    if (arch != null) {
                        builder.a = arch;
                    } else {
                        throw new NullPointerException("Null arch");
                    }
                    break;
                case "buildId":
                    String buildId = jsonReader.nextString();
                    if (buildId != null) {
                        builder.c = buildId;
                    } else {
                        throw new NullPointerException("Null buildId");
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
    public final String c(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // getInstallerPackageName returns null when no installer is recorded, which yields an
        // empty string without calling FirebaseCommonRegistrar.a.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    // Accepts the frame ids COMM and MLLT; for version 2 the last character is not checked
    @Override
    public final boolean evaluate(int version, int id0, int id1, int id2, int id3) {
        if (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || version == 2)) {
            return true;
        }
        // Ids whose first three values match neither accepted id fail for every version. For
        // example, (3, 77, 76, 76, 88) returns false, while (2, 77, 76, 76, 0) returns true.
        if (id0 != 77 || id1 != 76 || id2 != 76) {
            return false;
        }
        if (id3 == 84 || version == 2) {
            return true;
        }
        return false;
    }

    @Override
    public final Extractor[] createExtractors() {
        return PsExtractor.a();
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.x) {
            case 0:
                return Player.Commands.a(bundle);
            default:
                return CueGroup.a(bundle);
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Moves the cursor forward as a side effect and reports whether a row was there.
        return Boolean.valueOf(((Cursor) obj).moveToNext());
    }

    @Override
    public final com.google.android.exoplayer2.f_2 fromBundle_2(Bundle bundle) {
        com.google.android.exoplayer2.q_2.f_2 defaults = com.google.android.exoplayer2.q_2.f_2.C;
        long j = defaults.x;
        // Each key missing from the bundle falls back to the matching field of the defaults
        // instance C. A bundle holding only D therefore yields C's values for the other four
        // arguments.
        return new com.google.android.exoplayer2.q_2.f_2(bundle.getLong(com.google.android.exoplayer2.q_2.f_2.D, j),
                bundle.getLong(com.google.android.exoplayer2.q_2.f_2.E, defaults.y),
                bundle.getLong(com.google.android.exoplayer2.q_2.f_2.F, defaults.z),
                bundle.getFloat(com.google.android.exoplayer2.q_2.f_2.G, defaults.A),
                bundle.getFloat(com.google.android.exoplayer2.q_2.f_2.H, defaults.B));
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        return androidx.media3.extractor.b_2.a(this, uri, map);
    }
}
