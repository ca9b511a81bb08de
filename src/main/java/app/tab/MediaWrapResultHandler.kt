package app.tab

import android.widget.Toast
import app.extractor.MediaCollectionList
import app.toast.ToastHelper
import app.toast.ToastLength
import com.dorvetor.freedownloadvideo.R

class MediaWrapResultHandler(private val fragment: TabWebFragment) : (MediaCollectionList) -> Unit {
    override fun invoke(mediaWrap: MediaCollectionList) {
        if (mediaWrap.hasMedia()) {
            // Media found: keep the action on the fragment and run it.
            ShowSecondaryDialogAction(fragment, mediaWrap).also {
                // The action is stored on the fragment before it runs, so the fragment can still
                // reach it afterwards.
                fragment.pendingAction = it
            }()
        } else {
            // No media found: replace the current toast with the error message.
            val context = fragment.requireContext()
            val duration = ToastLength.SHORT
            // Any earlier toast is cancelled first so the error doesn't queue behind it.
            ToastHelper.toast?.cancel()
            ToastHelper.toast = null
            val toast = Toast.makeText(context, R.string.cant_process_url, duration.duration)
            ToastHelper.toast = toast
            toast?.setText(R.string.cant_process_url)
            ToastHelper.toast?.duration = duration.duration
            toast?.show()
        }
    }
}
