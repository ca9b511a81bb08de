/*
 * LiveData observer that, when a ResourceData<String> arrives with non-null data, configures a
 * SimpleDialog warning that the file name already exists, with the name in quotes, an OK button
 * and a no-op action.
 */
package library

import androidx.lifecycle.Observer
import app.dialog.SimpleDialog
import com.dorvetor.freedownloadvideo.R
import data.resource.ResourceData

class LibraryWarningObserver(private val fragment: LibraryFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
        fragment.apply {
            val resource = value as ResourceData<String>
            
            resource.data?.let { data ->
                SimpleDialog(requireContext()).configure(
                    LibraryEmptyAction,
                    content = "${getString(R.string.warning_already_filename)} \"$data\"",
                    positiveText = getString(R.string.common_ok)
                )
            }
        }
    }
}
