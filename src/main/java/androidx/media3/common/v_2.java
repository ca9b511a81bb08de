/*
 * One class serves as several unrelated callbacks, chosen by the interface the caller uses and,
 * for bundle restoring, by the kind code in x. It parses a JSON object into a builder's result,
 * joins byte blobs from a database cursor into one array, returns fixed extractor arrays, and
 * rebuilds objects from Bundles. The only state is the immutable x, so an instance can be reused
 * for any number of calls.
 */
package androidx.media3.common;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.wav.WavExtractor;

import com.google.android.exoplayer2.z_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import q1.r_2;

import w2.c_2;

public final class v_2 implements Bundleable.Creator, ExtractorsFactory, r_2.a_2, com.google.android.exoplayer2.f_2.a_2, a2.m_2, k6.a_2.a_3 {
  public final int x;

    @Override // k6.a_2.a_3
    public final Object a(JsonReader jsonReader) throws IOException {
        t6.d_2 encoder = k6.a_2.a;
        j6.o_2.a_2 builder = new j6.o_2.a_2();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // The value 65535 is a marker for "no known key". It falls through to the default
            // branch, which skips the value so the reader stays aligned on the next key.
            char c = 65535;
            // The hash code only narrows the choice. The following equals check confirms the exact
            // key, so a different key with the same hash is still skipped.
            switch (nextName.hashCode()) {
                case 3373707:
                    if (nextName.equals("name")) {
                        c = 0;
                        break;
                    }
                    break;
                case 3530753:
                    if (nextName.equals("size")) {
                        c = 1;
                        break;
                    }
                    break;
                case 3601339:
                    if (nextName.equals("uuid")) {
                        c = 2;
                        break;
                    }
                    break;
                case 1153765347:
                    if (nextName.equals("baseAddress")) {
                        c = 3;
                        break;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    String nextString = jsonReader.nextString();
                    // A name is required to be non-null here, and a null one stops parsing with a
                    // NullPointerException.
                    if (nextString != null) {
                        builder.c = nextString;
                        break;
                    } else {
                        throw new NullPointerException("Null name");
                    }
                case 1:
                    builder.b = jsonReader.nextLong();
                    break;
                case 2:
                    String nextString2 = jsonReader.nextString();
                    // The uuid arrives Base64-encoded. It is decoded to bytes, and those bytes
                    // become the string using the charset held in j6.b0_2.a.
                    byte[] decode = Base64.decode(nextString2, 2);
                    builder.d = new String(decode, j6.b0_2.a);
                    break;
                case 3:
                    builder.a = jsonReader.nextLong();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return builder.a();
    }

    @Override // q1.r_2.a_2
  public final Object apply(Object obj) {
    Cursor cursor = (Cursor) obj;
    f1.b_2 format = r_2.C;
    ArrayList arrayList = new ArrayList();
    int total = 0;
    // Each blob is held in the list while its length is added up. An empty cursor leaves total at
    // 0 and gives a zero-length array.
    while (cursor.moveToNext()) {
      byte[] blob = cursor.getBlob(0);
      arrayList.add(blob);
      total += blob.length;
    }
    byte[] result = new byte[total];
    int offset = 0;
    // Each chunk is copied at the running offset. For example, blobs of 3 and 5 bytes give an
    // 8-byte result, with the second blob starting at index 3.
    for (int index = 0; index < arrayList.size(); index++) {
      byte[] chunk = (byte[]) arrayList.get(index);
      System.arraycopy(chunk, 0, result, offset, chunk.length);
      offset += chunk.length;
    }
    return result;
  }

  /**
   * A new array holding a single fresh i2.e_2 is created on every call.
   */
  public final a2.i_2[] b() {
    return new a2.i_2[]{new i2.e_2()};
  }

  @Override // a2.m_2
  public final a2.i_2[] createExtractors_2(Uri uri, Map map) {
    return b();
  }

  @Override // com.google.android.exoplayer2.f_2.a_2
  public final com.google.android.exoplayer2.f_2 fromBundle_2(Bundle bundle) {
    int i = x;
    boolean valid = false;
    switch (i) {
      case 3:
        return new c_2(bundle.getInt(c_2.A, 0), bundle.getInt(c_2.B, 0), bundle.getInt(c_2.C, 0));
      default:
        String str = com.google.android.exoplayer2.d0_2.B;
        // The stored type value under z_2.x must be 2. The result of that comparison is passed to
        // p3.a_2.a before any field is read.
        if (bundle.getInt(z_2.x, -1) == 2) {
            valid = true;
        }
        p3.a_2.a(valid);
        int count = bundle.getInt(com.google.android.exoplayer2.d0_2.B, 5);
        // The value -1 stands for "not stored". In that case only the count is passed, for example
        // a bundle holding only a count of 5 gives new d0_2(5). Otherwise the float is passed as
        // well.
        float f = bundle.getFloat(com.google.android.exoplayer2.d0_2.C, -1.0f);
        return f == -1.0f ? new com.google.android.exoplayer2.d0_2(count) : new com.google.android.exoplayer2.d0_2(count, f);
    }
  }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return WavExtractor.a();
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // Delegates to androidx.media3.extractor.b_2.a with this factory, so the choice based on
        // the URI and the map happens there.
        return androidx.media3.extractor.b_2.a(this, uri, map);
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        return Rating.a(bundle);
    }

    public v_2(int kind) {
        x = kind;
    }
}
