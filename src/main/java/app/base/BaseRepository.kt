package app.base

/** Common supertype of the app's repositories. */
open class BaseRepository
