/*
 * Data holder pairing a link with an optional reply Message and a background flag that defaults to
 * false.
 */
package app.event

import android.os.Message

data class EventGoToWebsiteStep1(
    val link: String,
    val resultMessage: Message?,
    val isBackground: Boolean = false,
)
