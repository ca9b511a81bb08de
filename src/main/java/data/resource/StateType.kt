package data.resource

/** The state a ResourceData reports. */
enum class StateType { STATE_SUCCESS, STATE_ERROR, STATE_LOADING }
