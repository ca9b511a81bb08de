package app.events

/** Asks the home screen to leave (a second one within 1.5 s finishes it). */
class ExitAppEvent

/** Closes an open player before another download is played. */
class PlayVideoEvent

/** Asks the home screen to show the browser page. */
class SwitchTabEvent
