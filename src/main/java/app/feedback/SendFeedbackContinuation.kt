package app.feedback

import kotlinx.coroutines.CoroutineScope

/** The launched form of [sendFeedback] (built with a null continuation, as Java builds it). */
class SendFeedbackContinuation(private val message: String, continuation: Any?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = sendFeedback(message)
}
