package app.events

/** The browser's cookies were cleared (Settings); open pages drop theirs. */
class ClearCookiesEvent
