package app.events

/** The downloads page's option icon; nothing subscribes. */
class PostPrivateEvent
