package app.event

/** The last tab was closed and its row reset to the home page: that tab's page goes home. */
class TabDeletedEvent(val linkId: Long)
