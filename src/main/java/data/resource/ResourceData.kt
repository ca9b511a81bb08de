/*
 * Result wrapper that pairs a status with optional data, message and error; each factory method
 * fixes which fields are set for its outcome.
 */
package data.resource

@Suppress("unused")
data class ResourceData<T>(val status: StateType, val data: T?, val message: String?, val errorException: Throwable?) {
    companion object ResourceDataFactory {

        fun <T> success(data: T?): ResourceData<T> {
            return ResourceData(StateType.STATE_SUCCESS, data, null, null)
        }

        /**
         * Error without a payload or a cause: data and errorException are both null.
         */
        fun <T> errorNoData(message: String?): ResourceData<T> {
            return ResourceData(StateType.STATE_ERROR, null, message, null)
        }

        /**
         * Keeps any partial data alongside the message and the cause.
         */
        fun <T> error(data: T?, message: String, e: Exception?): ResourceData<T> {
            return ResourceData(StateType.STATE_ERROR, data, message, e)
        }
    }
}
