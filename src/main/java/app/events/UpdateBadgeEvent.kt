package app.events

/** The number of downloads running, shown on the Downloads tab's badge. */
class UpdateBadgeEvent(val count: Int)
