/*
 * Supplies an object on demand, picked by the kind code in x. Kind 0 asks SimpleBasePlayer for a
 * value derived from a stored State. Any other kind returns one shared o3.n_2 instance, created
 * the first time from the stored Context.
 */
package androidx.media3.common;

import android.content.Context;

public final class v1_2 implements o5.n_2 {
    public final int x;

    public final Object y;

    public v1_2(Object target, int kind) {
        x = kind;
        y = target;
    }

    @Override // o5.n_2
  public final Object get() {
    // Kind 0 expects y to hold a SimpleBasePlayer.State. Every other kind expects y to hold a
    // Context, so the casts fail if y holds the wrong type for the kind.
    switch (x) {
      case 0:
        return SimpleBasePlayer.e((SimpleBasePlayer.State) y);
      default:
        Context context = (Context) y;
        com.google.common.collect.v0_2 defaults = o3.n_2.n;
        o3.n_2 instance;
        // Taking the class lock makes the check and creation of the static field t one step, so
        // concurrent callers all get the same single instance.
        synchronized (o3.n_2.class) {
            if (o3.n_2.t == null) {
                o3.n_2.a_2 builder = new o3.n_2.a_2(context);
                o3.n_2.t = new o3.n_2(builder.a, builder.b, builder.c, builder.d, builder.e);
            }
            instance = o3.n_2.t;
        }
        return instance;
    }
  }
}
