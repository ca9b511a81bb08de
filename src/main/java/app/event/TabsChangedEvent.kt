package app.event

/** A tab row was added, removed or all were cleared: the tab count and lists reload. */
class TabsChangedEvent
