/*
 * Turns a number into the decimal text of its integer part.
 */
package app.syvario.fragment

/**
 * toInt drops any fraction, so 3.9 becomes "3"; OnPinConfirmedHandler uses it to join PIN digits,
 * so [1, 2, 3, 4] becomes "1234".
 */
val IntToStringMapper: (Number) -> String = { it.toInt().toString() }
