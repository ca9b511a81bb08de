/*
 * Handles each ResourceData posted by ParseMediaDialog's view model and dismisses the dialog in
 * every case. For a successful list, it sorts every collection's media and passes the list to the
 * dialog's resultCallback. Otherwise it shows a toast chosen by network availability and, for a
 * private URL, opens the Instagram login screen.
 */
package app.parsemedia

import android.content.Intent
import androidx.lifecycle.Observer
import com.dorvetor.freedownloadvideo.module.UrlPrivateException
import com.dorvetor.freedownloadvideo.ui.instagram.login.LoginInstagramActivity
import com.dorvetor.freedownloadvideo.R
import app.extractor.MediaCollectionList
import data.resource.ResourceData
import toast.ToastHelper
import toast.ToastLength
import util.isNetworkAvailable

internal class ParseResultObserver(private val dialog: ParseMediaDialog) :
    Observer<ResourceData<MediaCollectionList>> {

    override fun onChanged(resultData: ResourceData<MediaCollectionList>) {
        val data = resultData.data
        // Null data counts as failure, so error resources go to the else branch.
        if (data?.isSuccessful() == true) {
            data.collections.forEach {
                it.mediaList.sort()
            }
            dialog.resultCallback?.invoke(data)
            dialog.dismiss()
        } else {
            val available = dialog.context?.isNetworkAvailable() == true
            dialog.context?.let {
                ToastHelper.show(it, it.getString(if (available) R.string.cant_process_url else R.string.internet_error), ToastLength.SHORT)
                // A private post asks for the Instagram login.
                if (resultData.errorException is UrlPrivateException) it.startActivity(Intent(it, LoginInstagramActivity::class.java))
            }
            dialog.dismiss()
        }
    }
}
