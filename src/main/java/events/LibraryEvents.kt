package events

/** The downloads page's toolbar actions, which library.LibraryFragment subscribes to. */
class DeleteLibraryEvent
class PrivateMultiEvent
class SelectAllEvent
class SortEvent
class RefreshDataEvent
class NavigateBackEvent
