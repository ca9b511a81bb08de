/*
 * Sends the message as NEED_IMPROVEMENT feedback with the current time and a message checksum; any
 * exception is printed and swallowed, never rethrown.
 */
package app.feedback

import okhttp3.ResponseBody
import util.ChecksumUtils

suspend fun sendFeedback(message: String) {
    try {
        val bodyResponse: ResponseBody = APIService.create().sendFeedback(
            packageName = "com.example.videodownloader",
            category = "NEED_IMPROVEMENT",
            message = message,
            time = System.currentTimeMillis(),
            security = ChecksumUtils.checksum(message)
        )
    } catch (er: Exception) {
        er.printStackTrace()
    }
}
