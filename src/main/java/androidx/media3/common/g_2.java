/*
 * Groups several single-method callbacks behind one object that has no fields, so no call depends
 * on earlier calls or on instance state. The roles are extractor and chunk-extractor factories, an
 * ID3 frame predicate, a debug surface provider, a bundle creator, a listener event and a function
 * that encodes an object into bytes. Most methods forward their arguments unchanged to one static
 * helper, so their results are whatever that helper returns.
 */
package androidx.media3.common;

import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.SurfaceView;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.chunk.BundledChunkExtractor;
import androidx.media3.exoplayer.source.chunk.ChunkExtractor;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.metadata.id3.Id3Decoder;

import com.google.android.gms.internal.ads.z80;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import p3.c_2;
import p3.r_2;

public final class g_2 implements DebugViewProvider, ChunkExtractor.Factory, Id3Decoder.FramePredicate,
      com.google.android.exoplayer2.f_2.a_2, a2.m_2, f1.e_2, r_2.a_2 {
   public g_2() {
   }

   /**
    * Hands the tag and throwable to z80.e, then returns a new RemoteException with no message
    * instead of throwing it, so a caller that wants to fail must throw the returned value itself.
    */
   public static RemoteException b(String myTag, Throwable myException) {
      z80.e(myTag, myException);
      return new RemoteException();
   }

   /**
    * Builds a new one-element array on each call, so no two callers share an extractor instance;
    * createExtractors_2 ignores its uri and map and simply calls this.
    */
   public a2.i_2[] a() {
      return new a2.i_2[]{new k2.c0_2()};
   }

   @Override
   public Object apply(Object obj) {
      j6.b0_2 source = (j6.b0_2) obj;
      // The getClass calls serve only as null checks: a null field makes the method throw
      // NullPointerException before any encoding starts.
      n6.a_2.b.getClass();
      t6.d_2 encoder = k6.a_2.a;
      encoder.getClass();
      StringWriter writer = new StringWriter();
      try {
         encoder.a(source, writer);
      } catch (IOException e) {
      }
      // The text collected in the writer is encoded as UTF-8 whatever the platform default charset
      // is.
      return writer.toString().getBytes(Charset.forName("UTF-8"));
   }

   @Override
   public com.google.android.exoplayer2.f_2 fromBundle_2(Bundle bundle) {
      // A missing list key gives the shared value v0_2.B instead of null, so the h0_2 constructor
      // is not handed null for that case.
      ArrayList parcelableArrayList = bundle.getParcelableArrayList(com.google.android.exoplayer2.h0_2.z);
      com.google.common.collect.v0_2 entries = parcelableArrayList == null ? com.google.common.collect.v0_2.B
            : c_2.a(com.google.android.exoplayer2.h0_2.a_2.G, parcelableArrayList);
      return new com.google.android.exoplayer2.h0_2(entries);
   }

   @Override
   public void invoke(Object obj) {
      ((v1.b_2) obj).g();
   }

   public g_2(v1.b_2.a_2 listener, long longValue) {
   }

   @Override
   public a2.i_2[] createExtractors_2(Uri uri, Map map) {
      return this.a();
   }

   @Override
   public ChunkExtractor createProgressiveMediaExtractor(int i, Format format, boolean z, List list, TrackOutput trackOutput,
         PlayerId playerId) {
      return BundledChunkExtractor.a(i, format, z, list, trackOutput, playerId);
   }

   @Override
   public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
      return Id3Decoder.a(i, i2, i3, i4, i5);
   }

   @Override
   public SurfaceView getDebugPreviewSurfaceView(int width, int height) {
      // Delegates to h_2.a, which returns null for every width and height.
      return h_2.a(width, height);
   }
}
