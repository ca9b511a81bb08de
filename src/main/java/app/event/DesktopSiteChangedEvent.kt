package app.event

/** The browser menu's desktop-site switch changed (posted as EventDesktopSiteChanged). */
class DesktopSiteChangedEvent
typealias EventDesktopSiteChanged = DesktopSiteChangedEvent
