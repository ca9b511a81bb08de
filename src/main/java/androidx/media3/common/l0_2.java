/*
 * Captures two PositionInfo values and an int as a listener event that passes them, for each
 * listener, to SimpleBasePlayer.k in the order int, y, z; the constructor takes the int last.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;

public final class l0_2 implements ListenerSet.Event {
   public final int x;
   public final Player.PositionInfo y;
   public final Player.PositionInfo z;

   public l0_2(Player.PositionInfo y, Player.PositionInfo z, int x) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   @Override
   public final void invoke(Object obj) {
      Player.Listener listener = (Player.Listener) obj;
      SimpleBasePlayer.k(this.x, this.y, this.z, listener);
   }
}
