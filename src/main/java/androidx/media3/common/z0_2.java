/*
 * Adapts one stored object to several callbacks, with x choosing behaviour only for listener
 * events. It forwards a Bundle to a registry, passes a task's outcome to a completion object,
 * notifies listeners, and hands window-inset handling to SearchView. Each callback casts y to its
 * own expected type, so only the interface that matches the stored target can be used.
 */
package androidx.media3.common;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.util.ListenerSet;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchView;

import h6.r0_2;

import java.util.concurrent.ExecutorService;

import p3.r_2;

public final class z0_2 implements ListenerSet.Event, r_2.a_2, ViewUtils.OnApplyWindowInsetsListener, f6.a_2, l5.b_2 {
  public final int x;

    public final Object y;

    @Override // f6.a_2
  public final void a(Bundle bundle) {
    ((d6.a_2) y).a.a(bundle);
  }

  @Override // l5.b_2
  public final Object c(l5.h_2 task) {
    l5.i_2 completion = (l5.i_2) y;
    ExecutorService executor = r0_2.a;
    if (task.m()) {
      completion.d(task.j());
        return null;
    } else if (task.i() != null) {
      completion.c(task.i());
    }
    return null;
  }

  @Override // androidx.media3.common.util.ListenerSet.Event
  public final void invoke(Object obj) {
    int i = x;
    Object value = y;
    // Kind 0 gives the stored Tracks to SimpleBasePlayer.x. Kind 1 passes the stored q3.q_2 to the
    // listener's a method. Any other kind calls w() on the listener.
    switch (i) {
      case 0:
        SimpleBasePlayer.x((Tracks) value, (Player.Listener) obj);
        return;
      case 1:
        ((com.google.android.exoplayer2.w_2.c_2) obj).a((q3.q_2) value);
        return;
      default:
        ((v1.b_2) obj).w();
        return;
    }
  }

  @Override // com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener
  public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding relativePadding) {
    return SearchView.a((SearchView) y, view, windowInsetsCompat, relativePadding);
  }

    public z0_2(Object target, int kind) {
        x = kind;
        y = target;
    }
}
