/*
 * The three states a resource result can take: loading, success and error.
 */
package data.resource

enum class StateType {
    STATE_LOADING, STATE_SUCCESS, STATE_ERROR
}
