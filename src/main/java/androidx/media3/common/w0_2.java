/*
 * Acts as a listener event whose behaviour is picked by the kind code in x. Kind 0 gives the
 * listener and the stored State to SimpleBasePlayer.f0. Any other kind calls W() on the listener.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;

import p3.r_2;

public final class w0_2 implements ListenerSet.Event, r_2.a_2 {
  public final int x;

    public final Object y;

    public w0_2(Object target, int kind) {
        x = kind;
        y = target;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
  public final void invoke(Object obj) {
    switch (x) {
      case 0:
        SimpleBasePlayer.f0((SimpleBasePlayer.State) y, (Player.Listener) obj);
        return;
      default:
        ((v1.b_2) obj).W();
        return;
    }
  }
}
