/*
 * Combines many single-method callbacks in one class keyed by an integer kind. The kind matters
 * only in d, fromBundle_2 and fromBundle. The extractor factories, the predicate and both invoke
 * methods ignore it. The kind captured at construction must therefore match the interface the
 * caller uses the instance through, for example kind 7 for restoring a source.ads.a_2 from a
 * bundle.
 */
package androidx.media3.common;

import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import p3.r_2;

public final class l_2 implements Bundleable.Creator, ListenerSet.IterationFinishedEvent, ExtractorsFactory, r_2.a_2,
      com.google.android.exoplayer2.f_2.a_2, s2.g_2.a_2, b6.d_2 {
   public final int x;

   @Override
   public Object d(b6.s_2 container) {
      // Kind 0 returns the shared scheduled executor from ExecutorsRegistrar.a; any other kind
      // passes the container to FirebaseInstallationsRegistrar.a.
      switch (this.x) {
      default:
         return FirebaseInstallationsRegistrar.a(container);
      case 0:
         return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
      }
   }

   @Override
   public com.google.android.exoplayer2.f_2 fromBundle_2(Bundle bundle) {
      switch (this.x) {
      default: {
         // Every kind other than 7 rebuilds an m3.i_2.c_2 through a builder that is seeded from
         // the bundle.
         m3.i_2.c_2 defaults = m3.i_2.c_2.O0;
         m3.i_2.c_2.a_2 builder = new m3.i_2.c_2.a_2(bundle);
         return new m3.i_2.c_2(builder);
      }
      case 7: {
         ArrayList parcelableArrayList = bundle.getParcelableArrayList(com.google.android.exoplayer2.source.ads.a_2.F);
         com.google.android.exoplayer2.source.ads.a_2.a_3[] groups;
         // A missing group list gives an empty array instead of null.
         if (parcelableArrayList == null) {
            groups = new com.google.android.exoplayer2.source.ads.a_2.a_3[0];
         } else {
            groups = new com.google.android.exoplayer2.source.ads.a_2.a_3[parcelableArrayList.size()];

            // Each list entry is restored through a_3.N in list order, so array indices match list
            // positions; for example, three bundles fill groups[0] to groups[2].
            for (int index = 0; index < parcelableArrayList.size(); ++index) {
               groups[index] = (com.google.android.exoplayer2.source.ads.a_2.a_3) com.google.android.exoplayer2.source.ads.a_2.a_3.N
                     .fromBundle_2((Bundle) parcelableArrayList.get(index));
            }
         }

         long l1 = bundle.getLong(com.google.android.exoplayer2.source.ads.a_2.G, 0L);
         // Absent keys default to 0, -9223372036854775807 and 0 in turn, and the first constructor
         // argument is passed as null.
         long l2 = bundle.getLong(com.google.android.exoplayer2.source.ads.a_2.H, -9223372036854775807L);
         int i1 = bundle.getInt(com.google.android.exoplayer2.source.ads.a_2.I, 0);
         return new com.google.android.exoplayer2.source.ads.a_2(null, groups, l1, l2, i1);
      }
      }
   }

   public l_2(int i) {
      this.x = i;
   }

   @Override
   public Extractor[] createExtractors() {
      return FragmentedMp4Extractor.a();
   }

   @Override
   public Extractor[] createExtractors(Uri uri, Map map) {
      // Forwards this factory together with the uri and map to androidx.media3.extractor.b_2.a.
      return androidx.media3.extractor.b_2.a(this, uri, map);
   }

   @Override
   public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
      // Rejects every frame, whatever its five header values are.
      return false;
   }

   @Override
   public Bundleable fromBundle(Bundle bundle) {
      // Kind 0 restores an AdsConfiguration; any other kind restores a StarRating.
      if (this.x != 0) {
         return StarRating.b(bundle);
      }

      return MediaItem.AdsConfiguration.a(bundle);
   }

   @Override
   public void invoke(Object obj) {
      ((com.google.android.exoplayer2.w_2.c_2) obj).onRenderedFirstFrame();
   }

   @Override
   public void invoke(Object obj, FlagSet set) {
      DefaultAnalyticsCollector.n0((AnalyticsListener) obj, set);
   }
}
