/*
 * Wraps one captured value as a listener event, and the kind fixed at construction decides how
 * that value is cast and which listener method receives it.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;

import p3.r_2;

public final class h0_2 implements ListenerSet.Event, r_2.a_2 {
   public final int x;
   public final Object y;

   @Override
   public final void invoke(Object obj) {
      // Kind 0 forwards a SimpleBasePlayer.State to SimpleBasePlayer.g0; any other kind reads
      // field f of a u1.i0_2 and passes it to the listener's K.
      switch (this.x) {
      case 0:
         SimpleBasePlayer.g0((SimpleBasePlayer.State) this.y, (Player.Listener) obj);
         break;
      default:
         u1.i0_2 state = (u1.i0_2) this.y;
         com.google.android.exoplayer2.w_2.c_2 listener = (com.google.android.exoplayer2.w_2.c_2) obj;
         int j0 = com.google.android.exoplayer2.k_2.j0;
         listener.K(state.f);
      }
   }

   public h0_2(Object value, int kind) {
      this.x = kind;
      this.y = value;
   }
}
