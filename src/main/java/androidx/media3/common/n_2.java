/*
 * Keyed by an integer kind, this adapter combines several roles. These are MP4 extractor creation,
 * bundle restoration of DRM configurations or timelines, release of a DRM session reference, and a
 * reflective lookup of an optional FLAC extractor constructor. Only fromBundle reads the kind.
 */
package androidx.media3.common;

import android.net.Uri;
import android.os.Bundle;

import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mp4.Mp4Extractor;

import com.google.android.exoplayer2.drm.c_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public final class n_2 implements Bundleable.Creator, DrmSessionManager.DrmSessionReference, ExtractorsFactory, p3.h_2,
      a2.f_2.a_2.a_3 {
   public final int x;

   @Override
   public final Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      int[] values = a2.f_2.A;
      Class clszz = Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary");
      Method method = clszz.getMethod("isAvailable");
      Object object = method.invoke(null);
      return Boolean.TRUE.equals(object) ? Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(a2.i_2.class).getConstructor(Integer.TYPE) : null;
   }

   public n_2(int i) {
      this.x = i;
   }

   @Override
   public final void accept(Object obj) {
      ((c_2.a_2) obj).a();
   }

   @Override
   public final Extractor[] createExtractors() {
      return Mp4Extractor.a();
   }

   @Override
   public final Extractor[] createExtractors(Uri uri, Map map) {
      return androidx.media3.extractor.b_2.a(this, uri, map);
   }

   @Override
   public final Bundleable fromBundle(Bundle bundle) {
      // Kind 0 restores a DrmConfiguration; kind 1 and every other kind restore a Timeline.
      switch (this.x) {
      case 0:
         return MediaItem.DrmConfiguration.a(bundle);
      case 1:
      default:
         return Timeline.a(bundle);
      }
   }

   @Override
   public final void release() {
      androidx.media3.exoplayer.drm.m_2.a();
   }
}
