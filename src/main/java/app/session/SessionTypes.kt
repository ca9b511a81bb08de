package app.session

import kotlin.time.Duration

/** The clock that [SystemTimeSource] implements. */
interface TimeSource {
    fun elapsedRealtime(): Duration

    fun wallClockMicros(): Long
}

/** The data-collection state a [SessionInfo] carries; nothing reads more of it. */
class MediaItem2
