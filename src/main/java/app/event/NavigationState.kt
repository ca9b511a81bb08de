package app.event

/** Whether the current tab's page can go forward and back. */
class NavigationState(val canGoForward: Boolean, val canGoBack: Boolean)
