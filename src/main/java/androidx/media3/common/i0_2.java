/*
 * Holds one captured value and a kind, so a single class can act as a listener event, an async
 * transform and a canvas operation. Only invoke reads the kind. apply and run cast the same value
 * to their own types, so the value given to the constructor must match the role the instance is
 * used in.
 */
package androidx.media3.common;

import android.graphics.Canvas;

import androidx.media3.common.util.ListenerSet;

import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.common.util.concurrent.c_2;

import p3.r_2;

public final class i0_2 implements ListenerSet.Event, c_2, r_2.a_2, CanvasCompat.CanvasOperation {
   public final int x;
   public final Object y;

   @Override
   public final void invoke(Object obj) {
      // Kinds other than 0 read field f of a u1.i0_2 and report it through the listener's D.
      switch (this.x) {
      case 0:
         SimpleBasePlayer.c0((SimpleBasePlayer.State) this.y, (Player.Listener) obj);
         break;
      default:
         u1.i0_2 state = (u1.i0_2) this.y;
         com.google.android.exoplayer2.w_2.c_2 listener = (com.google.android.exoplayer2.w_2.c_2) obj;
         int j0 = com.google.android.exoplayer2.k_2.j0;
         listener.D(state.f);
      }
   }

   public i0_2(Object value, int kind) {
      this.x = kind;
      this.y = value;
   }

   @Override
   public final com.google.common.util.concurrent.m_2 apply(Object obj) {
      return SimpleBasePlayer.K((com.google.common.util.concurrent.m_2) this.y, obj);
   }

   @Override
   public final void run(Canvas canvas) {
      MaskableFrameLayout.a((MaskableFrameLayout) this.y, canvas);
   }
}
