package event

/** Asks the browser to show its tabs sheet. */
class OpenTabViewEvent
