/*
 * Launches LoadLibraryTask with the fragment's view model.
 */
package app.syvario.fragment

import app.coroutine.CoroutineLauncher

class OnLibraryLoadAction(
    private val fragment: PrivateLibraryFragment,
) : () -> Unit {

    override fun invoke() {
        CoroutineLauncher.launch(LoadLibraryTask(fragment.viewModel))
    }
}
