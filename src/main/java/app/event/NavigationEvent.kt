/*
 * Records when a navigation action happened, as a Long timestamp plus one of five actions.
 */
package app.event

class NavigationEvent(
    val timestamp: Long,
    val action: NavigationAction
) {
    enum class NavigationAction {
        BACK,
        FORWARD,
        HOME,
        REFRESH,
        ADD_TAB

    }
}
