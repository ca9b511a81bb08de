package app.parsemedia

import androidx.lifecycle.Observer
import com.dorvetor.freedownloadvideo.R
import common.ToastHelper
import common.ToastLength
import dc.r_2
import app.extractor.MediaCollectionList
import data.resource.ResourceData
import util.isNetworkAvailable

/**
 * Handles each result once: success hands the list to the callback, failure shows one toast. The
 * dialog closes either way.
 */
internal class ParseResultObserver(private val dialog: ParseMediaDialog) :
    Observer<ResourceData<MediaCollectionList>> {

    override fun onChanged(resultData: ResourceData<MediaCollectionList>) {
        val data = resultData.data
        if (data?.isSuccessful() == true) {
            data.collections.forEach {
                r_2.j(it.mediaList)
            }
            dialog.resultCallback?.invoke(data)
            dialog.dismiss()
        } else {
            // A detached dialog has no context, which counts as offline and shows the internet
            // error.
            val available = dialog.context?.isNetworkAvailable() == true
            if (available) ToastHelper.show(
                dialog.context,
                R.string.cant_process_url,
                ToastLength.SHORT
            ) else ToastHelper.show(
                dialog.context,
                R.string.internet_error,
                ToastLength.SHORT
            )
            dialog.dismiss()
        }
    }
}
