/*
 * Holds one session's identifiers, index and event timestamp, plus a collection-status value and a
 * mutable installation id.
 */
package app.session

data class SessionInfo(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val eventTimestampUs: Long,
    val dataCollectionStatus: MediaItem2 = MediaItem2(),
    var firebaseInstallationId: String = ""
)
