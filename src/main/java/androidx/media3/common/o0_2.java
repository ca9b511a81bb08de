/*
 * Wraps one object as either a player listener event or an animation-end callback, so the caller
 * must supply a SimpleBasePlayer.State for the first role and an Animator for the second.
 */
package androidx.media3.common;

import android.animation.Animator;

import androidx.media3.common.util.ListenerSet;

import com.google.android.material.animation.AnimatableView;

public final class o0_2 implements ListenerSet.Event, AnimatableView.Listener {
   public final Object x;

   public o0_2(Object value) {
      this.x = value;
   }

   @Override
   public final void invoke(Object obj) {
      // Passes the stored state and the listener to SimpleBasePlayer.X.
      SimpleBasePlayer.X((SimpleBasePlayer.State) this.x, (Player.Listener) obj);
   }

   @Override
   public final void onAnimationEnd() {
      ((Animator) this.x).start();
   }
}
