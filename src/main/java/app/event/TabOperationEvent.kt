/*
 * Exposes a tab operation, either ADD or DELETE, through the operation property.
 */
package app.event

class TabOperationEvent(
    link: String,
    event: TabOperation
) {
    val operation: TabOperation = event

    enum class TabOperation {
        ADD,
        DELETE
    }
}
