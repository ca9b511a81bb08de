/*
 * Asks, once permission is granted, for confirmation before moving the chosen media items into
 * private storage. The grant callback builds a dialog titled by the item count. Confirming it sets
 * the activity result to OK and launches AddPrivateFileRoutine with the same list and the
 * activity's view model. Cancelling runs a shared action that does nothing.
 */
package com.dorvetor.freedownloadvideo.ui.wraplibrary.chooseprivate

import ui.activity.BaseActivity
import android.app.Activity
import com.dorvetor.freedownloadvideo.R
import app.dialog.SimpleDialog
import app.media.MediaLibraryItem
import app.privatefiles.AddPrivateFileRoutine
import util.CoroutineLauncher

class LockVideosListener(
        private val activity: ChoosePrivateActivity,
        medias: ArrayList<MediaLibraryItem>
) : BaseActivity.PermissionCallback {

    private val medias: List<MediaLibraryItem> = medias

    /**
     * Confirm action for the dialog, holding the activity and the list it was built with.
     */
    class LockConfirmAction(
            private val activity: ChoosePrivateActivity,
            private val medias: List<MediaLibraryItem>
    ) : (() -> Unit) {
        override fun invoke() {
            // The result is set before the routine is launched, so it does not depend on whether
            // the routine succeeds.
            activity.setResult(Activity.RESULT_OK)
            CoroutineLauncher.launch(AddPrivateFileRoutine(medias, activity.viewModel))
        }
    }

    override fun onPermissionDenied() {}

    override fun onPermissionRationale() {}

    class NoOpAction : (() -> Unit) {
        override fun invoke() {}

        companion object {
            /**
             * One shared instance serves as the dialog's cancel action, so no new object is made
             * per dialog.
             */
            val instance: () -> Unit = NoOpAction()
        }
    }

    /**
     * Only a grant shows the lock confirmation; the denial and rationale callbacks do nothing.
     */
    override fun onPermissionGranted() {
        val confirmDialog = SimpleDialog(activity)

        val title = if (medias.size == 1) {
            activity.getString(R.string.lock_video)
        } else {
            // The plural title's "555" token is replaced with the item count, so selecting three
            // items puts "3" in its place.
            activity.getString(R.string.lock_videos)
                    .replace("555", medias.size.toString())
        }
        val message = activity.getString(R.string.message_add_private_folder)
        val negative = activity.getString(R.string.common_cancel)
        val positive = activity.getString(R.string.lock)

        confirmDialog.let {
            it.configure(
                    LockConfirmAction(activity, medias),
                    NoOpAction.instance,
                    title,
                    message,
                    negative,
                    positive
            )
        }
    }

}
