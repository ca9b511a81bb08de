package events

/** The downloads page's toolbar actions, which library.LibraryFragment subscribes to. */
class DeleteLibraryEvent
class PrivateMultiEvent
class SelectAllEvent
class SortEvent
class RefreshDataEvent

/** Back on the downloads page: the home screen shows the browser page (SwitchTabEvent). */
typealias NavigateBackEvent = app.events.SwitchTabEvent
