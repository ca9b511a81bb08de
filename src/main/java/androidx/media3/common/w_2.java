/*
 * Supplies a SimpleBasePlayer result on demand from a stored State and a stored Bundleable. The
 * kind decides which parameter type the Bundleable must be.
 */
package androidx.media3.common;

public final class w_2 implements o5.n_2 {
    public final int x;
    public final SimpleBasePlayer.State y;
    public final Bundleable z;

    public w_2(SimpleBasePlayer.State state, Bundleable parameters, int kind) {
        x = kind;
        y = state;
        z = parameters;
    }

    @Override // o5.n_2
  public final Object get() {
    int i = x;
    SimpleBasePlayer.State state = y;
    Bundleable bundleable = z;
    // The cast happens only when get runs. A kind that does not match the stored parameters fails
    // here with ClassCastException, not in the constructor.
    switch (i) {
      case 0:
        return SimpleBasePlayer.J(state, (PlaybackParameters) bundleable);
      default:
        return SimpleBasePlayer.g(state, (TrackSelectionParameters) bundleable);
    }
  }
}
