/*
 * Pairs a Long timestamp with one of three event kinds.
 */
package app.events

class EventRecord(val timestamp: Long, val event: EventType) {

    enum class EventType {
        DOWNLOADED, UNLOCK_PRIVATE, DELETE
    }
}
