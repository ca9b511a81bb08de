/*
 * Singleton callback that does nothing, usable wherever a () -> Unit is required.
 */
package app.tabs

object NoOpHandler : () -> Unit {

    override fun invoke() {
        // No-op
    }
}
