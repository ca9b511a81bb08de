/*
 * Supplies a value on demand: kind 0 computes it from a SimpleBasePlayer.State on each get, and
 * other kinds return the stored x_2 as it is.
 */
package androidx.media3.common;

import u1.x_2;

public final class l1_2 implements o5.n_2 {
   public final int x;
   public final Object y;

   public l1_2(Object value, int kind) {
      this.x = kind;
      this.y = value;
   }

   @Override
   public final Object get() {
      switch (this.x) {
      case 0:
         return SimpleBasePlayer.p((SimpleBasePlayer.State) this.y);
      default:
         return (x_2) this.y;
      }
   }
}
