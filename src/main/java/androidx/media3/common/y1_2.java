/*
 * Builds SimpleBasePlayer position suppliers. One kind reports a position that moves forward with
 * elapsed real time, and the other reports a fixed position.
 */
package androidx.media3.common;

import android.os.SystemClock;

public final class y1_2 {
  static {
    SimpleBasePlayer.PositionSupplier supplier = SimpleBasePlayer.PositionSupplier.ZERO;
  }

  /**
   * The start time is read once, here. Each get then adds the elapsed milliseconds times the
   * speed. For example, position 1000, speed 2 and 500 ms elapsed give 2000. The fractional part
   * is dropped by the cast to long.
   */
  public static SimpleBasePlayer.PositionSupplier b(long position, float speed) {
    long elapsedRealtime = SystemClock.elapsedRealtime();
    return new SimpleBasePlayer.PositionSupplier() {
      @Override
      public final long get() {
        return position + (long) ((SystemClock.elapsedRealtime() - elapsedRealtime) * speed);
      }
    };
  }

  /**
   * The position is captured once and returned unchanged on every call.
   */
  public static SimpleBasePlayer.PositionSupplier a(long position) {
    return new SimpleBasePlayer.PositionSupplier() {
      @Override
      public final long get() {
        return position;
      }
    };
  }
}
