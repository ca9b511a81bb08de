/*
 * LiveData observer that posts the library title through LibraryFragment.postMessage with false on
 * each change; the value must be a MediaType2, or the cast throws.
 */
package library

import androidx.lifecycle.Observer
import app.media.MediaType2
import com.dorvetor.freedownloadvideo.R

class LibraryStatusObserver(private val fragment: LibraryFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
        fragment.apply {
            val type = value as MediaType2
            val title = resources.getString(R.string.title_library)
            LibraryFragment.postMessage(title, false)
        }
    }
}
