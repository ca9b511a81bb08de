/*
 * Records a web history entry only when both the URL and the title are non-null; otherwise it does
 * nothing.
 */
package app.tab

import com.dorvetor.freedownloadvideo.ui.tab.fragment_tab.FragmentTabViewModel

suspend fun FragmentTabViewModel.addHistory(url: String?, title: String?) {
    url?.let { u ->
        title?.let { t ->
            repository.insertWebHistory(t, u)
        }
    }
}
