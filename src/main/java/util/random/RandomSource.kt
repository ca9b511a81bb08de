/*
 * Supplies random values from the calling thread's ThreadLocalRandom: d in 0..255, f and g in
 * 0..9998, and h returns the generator itself.
 */
package util.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import qc.a_2

class RandomSource : a_2() {

    override fun d(): Int {
        return ThreadLocalRandom.current().nextInt(0, 256)
    }

    override fun f(): Long {
        return ThreadLocalRandom.current().nextLong(9999L)
    }

    override fun g(): Long {
        return ThreadLocalRandom.current().nextLong(0L, 9999L)
    }

    override fun h(): Random = ThreadLocalRandom.current()
}
