package app.feedback

import androidx.constraintlayout.core.c_2
import com.google.gson.Gson
import ee.b0_2
import ee.z_2
import util.ChecksumUtils

/**
 * Any Exception from building the client or from the call is caught here, so callers never see a
 * failure.
 */
suspend fun sendFeedback(message: String) {
    try {
        val retrofit: b0_2 = b0_2.a_2().apply {
            a()
            c.add(fe.a_2(Gson()))
        }.b()
        // The security value is a checksum of the same message text being sent.
        val bodyResponse: z_2 = (retrofit.b() as APIService).sendFeedback(
            packageName = "com.example.videodownloader",
            category = "NEED_IMPROVEMENT",
            message = message,
            time = System.currentTimeMillis(),
            security = ChecksumUtils.checksum(message)
        )
        // The values below are computed but not used
        bodyResponse.toString()
        Throwable().stackTrace[1]
    } catch (er: Exception) {
        c_2.e(er)[1]
    }
}
