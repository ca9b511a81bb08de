package data.resource

/** The state a ResourceData reports. */
enum class StateType { STATE_LOADING, STATE_SUCCESS, STATE_ERROR }
