/*
 * Supplies no debug preview surface: every requested width and height yields null.
 */
package androidx.media3.common;

import android.view.SurfaceView;

public final class h_2 {
   public static SurfaceView a(int width, int height) {
      return null;
   }
}
