/*
 * Supplies time for TimeSource users: elapsed time since boot from SystemClock, and wall-clock
 * time in microseconds scaled from milliseconds, so it keeps only millisecond precision.
 */
package app.session

import android.os.SystemClock
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SystemTimeSource : TimeSource {
    override fun elapsedRealtime(): Duration = SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)

    override fun wallClockMicros(): Long = System.currentTimeMillis() * 1000

    companion object
}
