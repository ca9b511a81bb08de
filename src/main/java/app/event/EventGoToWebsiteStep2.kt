/*
 * Same shape as the first step's event: a link, a nullable reply Message, and a background flag
 * defaulting to false.
 */
package app.event

import android.os.Message

data class EventGoToWebsiteStep2(
    val link: String,
    val resultMessage: Message?,
    val isBackground: Boolean = false,
)
