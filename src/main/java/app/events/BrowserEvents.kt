package app.events

/** The tabs sheet opens: each tab page saves its thumbnail (posted as RequestTabsEvent). */
class TabShortImageEvent
typealias RequestTabsEvent = TabShortImageEvent

/** A tab's thumbnail was saved. */
class ThumbnailUpdatedEvent

/** Back pressed on a tab already at its home page: the home screen's tap-again-to-exit (ExitAppEvent). */
typealias BackPressedEvent = ExitAppEvent

/** The tab pager moved to [position] (posted as PageSelectedEvent): the tabs sheet marks it. */
class ChangeTabEvent(val position: Int)
