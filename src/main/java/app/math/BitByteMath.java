/*
 * Divides an int by 8 under a given RoundingMode, and separately maps any int into 0..65535.
 * Division first truncates toward zero; the switch then decides whether to step the quotient one
 * further from zero.
 */
package app.math;

import java.math.RoundingMode;
import java.util.Objects;

public final class BitByteMath {

    public static int divideBytesRounded(int originalBytes, RoundingMode mode) {
        Objects.requireNonNull(mode);
        int bytes = originalBytes / 8;
        // remain keeps the dividend's sign: for -13, bytes is -1 and remain is -5, and signum is
        // -1.
        int remain = originalBytes - (bytes << 3);
        if (remain == 0) return bytes;

        boolean increment;
        // sign of the quotient: 1 or -1
        int signum = 1 | ((originalBytes ^ 8) >> (Integer.SIZE - 1));

        switch (mode) {
            case UNNECESSARY:
                // Reaching here means remain is non-zero, so this case always throws.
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
                int absByteRemainder = Math.abs(remain);
                // Compares the remainder with its distance to the next multiple of 8. For -13, 5 -
                // 3 = 2 > 0, so the result becomes -2. For 12, 4 - 4 = 0 is a tie, which the mode
                // decides.
                int delta = absByteRemainder - (Math.abs(8) - absByteRemainder);
                if (delta == 0) {
                    increment = mode == RoundingMode.HALF_UP | (mode == RoundingMode.HALF_EVEN & (bytes & 1) != 0);
                } else {
                    increment = delta > 0;
                }
                break;

            default:
                throw new AssertionError();
        }

        return increment ? bytes + signum : bytes;
    }

    public static int unsignedMod65536(int i) {
        // Java's % keeps the sign, so -1 gives -1, and adding 65536 turns it into 65535; 70000
        // gives 4464 directly.
        int result = i % 65536;
        if (result < 0) {
            result += 65536;
        }
        return result;
    }
}
