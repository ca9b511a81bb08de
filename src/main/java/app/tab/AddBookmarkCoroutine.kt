/*
 * Bookmarks a non-null URL, named by its title or, when the title is null, by the URL itself.
 */
package app.tab

import com.dorvetor.freedownloadvideo.ui.tab.fragment_tab.FragmentTabViewModel

suspend fun FragmentTabViewModel.addBookmark(url: String?, title: String?) {
    url?.let {
        val name = title ?: it
        repository.insertBookmark(it, name)
    }
}
