package app.selection

/** A media list picks one item at a time (SINGLE) or several (MULTI). */
enum class SelectionMode { SINGLE, MULTI }
