/*
 * Keyed by an integer kind, this adapter restores bundled objects and also creates progressive
 * extractors backed by MediaParserExtractorAdapter. The kind affects only the two bundle methods.
 * accept and createProgressiveMediaExtractor behave the same for every kind.
 */
package androidx.media3.common;

import android.net.Uri;
import android.os.Bundle;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.MediaParserExtractorAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;

import com.google.android.exoplayer2.drm.c_2;

import java.util.ArrayList;

public final class m_2 implements Bundleable.Creator, ProgressiveMediaExtractor.Factory, p3.h_2,
      com.google.android.exoplayer2.f_2.a_2, x6.a_2.a_3 {
   public final int x;

   @Override
   public final com.google.android.exoplayer2.f_2 fromBundle_2(Bundle bundle) {
      switch (this.x) {
      // Kind 4 rebuilds a source.ads.a_2.a_3. It substitutes empty arrays for any missing int, Uri
      // or long array, so the constructor never receives null for those three.
      case 4: {
         long l = bundle.getLong(com.google.android.exoplayer2.source.ads.a_2.a_3.F);
         int i = bundle.getInt(com.google.android.exoplayer2.source.ads.a_2.a_3.G);
         int i1 = bundle.getInt(com.google.android.exoplayer2.source.ads.a_2.a_3.M);
         ArrayList parcelableArrayList = bundle.getParcelableArrayList(com.google.android.exoplayer2.source.ads.a_2.a_3.H);
         int[] intArray = bundle.getIntArray(com.google.android.exoplayer2.source.ads.a_2.a_3.I);
         long[] longArray = bundle.getLongArray(com.google.android.exoplayer2.source.ads.a_2.a_3.J);
         long l1 = bundle.getLong(com.google.android.exoplayer2.source.ads.a_2.a_3.K);
         boolean z1 = bundle.getBoolean(com.google.android.exoplayer2.source.ads.a_2.a_3.L);
         return new com.google.android.exoplayer2.source.ads.a_2.a_3(l, i, i1,
               intArray == null ? new int[0] : intArray,
               parcelableArrayList == null ? new Uri[0] : (Uri[]) parcelableArrayList.toArray(new Uri[0]),
               longArray == null ? new long[0] : longArray, l1, z1);
      }
      default: {
         // Other kinds rebuild an m3.i_2.d_2. Both ints default to -1, so a bundle missing either
         // key makes the condition passed to p3.a_2.a false.
         int i = bundle.getInt(m3.i_2.d_2.A, -1);
         int[] intArray = bundle.getIntArray(m3.i_2.d_2.B);
         int i1 = bundle.getInt(m3.i_2.d_2.C, -1);
         p3.a_2.a(i >= 0 && i1 >= 0);
         // A missing int array throws NullPointerException here instead of reaching the
         // constructor.
         intArray.getClass();
         return new m3.i_2.d_2(i, intArray, i1);
      }
      }
   }

   public m_2(int i) {
      this.x = i;
   }

   @Override
   public final void accept(Object obj) {
      ((c_2.a_2) obj).b();
   }

   @Override
   public final void b(x6.b_2 value) {
   }

   @Override
   public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
      // Builds a new adapter on each call, bound to the given player id.
      return new MediaParserExtractorAdapter(playerId);
   }

   @Override
   public final Bundleable fromBundle(Bundle bundle) {
      switch (this.x) {
      // Kind 0 restores a ClippingConfiguration; any other kind restores a ThumbRating.
      case 0:
         return MediaItem.ClippingConfiguration.a(bundle);
      default:
         return ThumbRating.b(bundle);
      }
   }
}
