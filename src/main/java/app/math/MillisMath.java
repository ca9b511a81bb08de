/*
 * Divides a long by 1000 under a given RoundingMode. Truncating division gives seconds and remain,
 * and the switch decides whether to move seconds one step away from zero, in the direction of
 * signum.
 */
package app.math;

import java.math.RoundingMode;
import java.util.Objects;

public final class MillisMath {

    public static long divideSecondsRounded(long originalMillis, RoundingMode mode) {
        Objects.requireNonNull(mode);
        long seconds = originalMillis / 1000L;
        long remain = originalMillis - (seconds * 1000L);
        if (remain == 0) return seconds;

        boolean increment;
        // sign of the quotient: 1 or -1
        int signum = 1 | (int) ((originalMillis ^ 1000L) >> (Long.SIZE - 1));

        switch (mode) {
            case UNNECESSARY:
                // remain is non-zero here, so UNNECESSARY always throws.
                increment = remain == 0;
                if (!increment) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
            case DOWN:
                increment = false;
                break;
            case FLOOR:
                increment = (signum < 0);
                break;

            case UP:
                increment = true;
                break;
            case CEILING:
                increment = (signum > 0);
                break;

            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                long absRemain = Math.abs(remain);
                // A tie is when remain is exactly half of 1000. For 2500, seconds is 2, remain is
                // 500 and delta is 0, so HALF_EVEN keeps 2 and HALF_UP returns 3. For -1500 under
                // HALF_EVEN, the result is -2 because -1 is odd.
                long delta = absRemain - (Math.abs(1000L) - absRemain);
                if (delta == 0) {
                    increment = mode == RoundingMode.HALF_UP | (mode == RoundingMode.HALF_EVEN & (seconds & 1) != 0);
                } else {
                    increment = delta > 0;
                }
                break;

            default:
                throw new AssertionError();
        }

        return increment ? seconds + signum : seconds;
    }
}
