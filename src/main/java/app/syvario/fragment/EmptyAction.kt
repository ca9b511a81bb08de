/*
 * Holds a do-nothing callback for places that need one.
 */
package app.syvario.fragment

/**
 * MediaActionListener.onDetails passes it as the first callback to SimpleDialog.configure.
 */
val EmptyAction: () -> Unit = { }
