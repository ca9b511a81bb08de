/*
 * Serves as a fieldless adapter for several callback interfaces, each method mapped to one fixed
 * operation. These are restoring objects from bundles, releasing a resource held by a source
 * entry, turning a throwable into a lock-timeout failure, and supplying a one-element extractor
 * array.
 */
package androidx.media3.common;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Map;

import q1.r_2;

import app.consent.y_2;

public final class i_2 implements Bundleable.Creator, f1.h_2, r_2.a_2, com.google.android.exoplayer2.f_2.a_2, a2.m_2,
      p3.h_2, p3.r_2.a_2 {
   public i_2() {
   }

   @Override
   public void accept(Object obj) {
      ((com.google.android.exoplayer2.source.p_2.b_2) obj).b.release();
   }

   @Override
   public Object apply(Object obj) {
      Throwable cause = (Throwable) obj;
      f1.b_2 c = r_2.C;
      // apply never returns normally: every input throwable becomes the cause of the
      // SynchronizationException that is thrown.
      throw new SynchronizationException("Timed out while trying to acquire the lock.", cause);
   }

   public a2.i_2[] b() {
      return new a2.i_2[]{new l2.a_2()};
   }

   @Override
   public com.google.android.exoplayer2.f_2 fromBundle_2(Bundle bundle) {
      String key = com.google.android.exoplayer2.h0_2.a_2.C;
      j_2 creator = y_2.E;
      // The getClass call makes a missing group bundle fail with NullPointerException before the
      // creator is called.
      Bundle groupBundle = bundle.getBundle(com.google.android.exoplayer2.h0_2.a_2.C);
      groupBundle.getClass();
      y_2 group = (y_2) creator.fromBundle_2(groupBundle);
      // The group's x field sizes the fallback arrays handed to o5.g_2.a; for example, an x of 3
      // gives three zeros and three falses as fallbacks.
      int[] is = o5.g_2.a(bundle.getIntArray(com.google.android.exoplayer2.h0_2.a_2.D), new int[group.x]);
      boolean[] zs = o5.g_2.a(bundle.getBooleanArray(com.google.android.exoplayer2.h0_2.a_2.E), new boolean[group.x]);
      // The flag defaults to false when its key is absent.
      boolean z = bundle.getBoolean(com.google.android.exoplayer2.h0_2.a_2.F, false);
      return new com.google.android.exoplayer2.h0_2.a_2(group, z, is, zs);
   }

   @Override
   public void invoke(Object obj) {
      ((v1.b_2) obj).S();
   }

   public i_2(v1.b_2.a_2 listener, com.google.android.exoplayer2.q_2 data, int i) {
   }

   @Override
   public void a(Exception e) {
   }

   @Override
   public a2.i_2[] createExtractors_2(Uri uri, Map map) {
      return this.b();
   }

   @Override
   public Bundleable fromBundle(Bundle bundle) {
      return DeviceInfo.a(bundle);
   }
}
