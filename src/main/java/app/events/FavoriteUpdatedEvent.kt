package app.events

/** A home-page shortcut was added, edited or deleted: the shortcuts grid reloads. */
class FavoriteUpdatedEvent
