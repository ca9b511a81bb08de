/*
 * Groups several unrelated single-method callbacks into one object with no fields, and most
 * methods forward to one static helper. The exception is fromBundle_2, which reads a URI, four
 * strings and two ints from a Bundle under keys defined on j_2. It copies them onto a builder and
 * constructs the result from that builder.
 */
package androidx.media3.common;

import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.media3.extractor.DefaultExtractorsFactory;

import java.io.IOException;
import java.lang.reflect.Constructor;

public final class a_2 implements Bundleable.Creator, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
        com.google.android.exoplayer2.f_2.a_2, k6.a_2.a_3, o5.e_2 {
    @Override
    public com.google.android.exoplayer2.f_2 fromBundle_2(Bundle bundle) {
        Uri uri = (Uri) bundle.getParcelable(com.google.android.exoplayer2.q_2.j_2.E);
        // Calling getClass() on a null URI throws NullPointerException, so a bundle with no URI
        // under that key fails here instead of yielding an entry with a null URI.
        uri.getClass();
        String string = bundle.getString(com.google.android.exoplayer2.q_2.j_2.F);
        String string2 = bundle.getString(com.google.android.exoplayer2.q_2.j_2.G);
        // Both ints default to 0 when their keys are absent, while missing strings stay null.
        int number = bundle.getInt(com.google.android.exoplayer2.q_2.j_2.H, 0);
        int number2 = bundle.getInt(com.google.android.exoplayer2.q_2.j_2.I, 0);
        String string3 = bundle.getString(com.google.android.exoplayer2.q_2.j_2.J);
        String string4 = bundle.getString(com.google.android.exoplayer2.q_2.j_2.K);
        com.google.android.exoplayer2.q_2.j_2.a_2 builder = new com.google.android.exoplayer2.q_2.j_2.a_2(uri);
        builder.b = string;
        builder.c = string2;
        builder.d = number;
        builder.e = number2;
        builder.f = string3;
        builder.g = string4;
        return new com.google.android.exoplayer2.q_2.j_2(builder);
    }

    @Override
    public Object a(JsonReader jsonReader) throws IOException {
        return k6.a_2.a(jsonReader);
    }

    @Override
    public Object apply(Object obj) {
        return ((Bundleable) obj).toBundle();
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return AdPlaybackState.a(bundle);
    }

    @Override
    public Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        return DefaultExtractorsFactory.b();
    }
}
