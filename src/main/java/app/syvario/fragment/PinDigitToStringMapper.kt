/*
 * Turns a PIN digit into text by way of its integer value.
 */
package app.syvario.fragment

/**
 * Used by OnPinListEnteredHandler to join digits before passing them to the numpad's setPIN.
 */
val PinDigitToStringMapper: (Number) -> String = { it.toInt().toString() }
