package event

/** A tab's row got a new link or title: the tabs sheet reloads. */
class TabUpdatedEvent
