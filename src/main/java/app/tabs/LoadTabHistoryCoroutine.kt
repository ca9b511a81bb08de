/*
 * Fetches the saved tabs from the view model's repository and hands them to its shortsList with
 * postValue.
 */
package app.tabs

import com.dorvetor.freedownloadvideo.ui.tab.view.TabShortViewModel

class LoadTabHistoryCoroutine(
    private val viewModel: TabShortViewModel,
) {

    suspend operator fun invoke() {
        val data = viewModel.repository.loadTabs()
        viewModel.shortsList.postValue(data)
    }
}
