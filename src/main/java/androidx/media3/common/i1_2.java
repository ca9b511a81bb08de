/*
 * Defers building a value until get is called: kind 0 derives it from a SimpleBasePlayer.State,
 * and any other kind builds a new d_2 from the stored Context on each call.
 */
package androidx.media3.common;

import android.content.Context;

public final class i1_2 implements o5.n_2 {
   public final int x;
   public final Object y;

   @Override
   public final Object get() {
      switch (this.x) {
      case 0:
         return SimpleBasePlayer.f((SimpleBasePlayer.State) this.y);
      default:
         Context context = (Context) this.y;
         return new com.google.android.exoplayer2.source.d_2(context, new a2.f_2());
      }
   }

   public i1_2(Object value, int kind) {
      this.x = kind;
      this.y = value;
   }
}
