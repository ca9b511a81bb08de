/*
 * Shared no-argument callback that does nothing, passed as a dialog action.
 */
package library

object LibraryEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
