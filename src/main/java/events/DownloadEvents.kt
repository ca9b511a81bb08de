package events

/** The number of downloads running, for the Downloads badge (HomeActivity subscribes it as UpdateBadgeEvent). */
typealias DownloadCountEvent = app.events.UpdateBadgeEvent

/** The progress page's menu: pause every download. */
class PauseAllEvent

/** The progress page's menu: resume every download. */
class ResumeAllEvent

/** Back pressed outside multi-select on the progress page: the host leaves its own. */
class ExitMultiSelectEvent
