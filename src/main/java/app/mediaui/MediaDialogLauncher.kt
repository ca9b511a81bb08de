/*
 * Chooses and shows a download dialog for an extracted media collection list. A single collection
 * with playable media opens VideoDownloadDialog with that collection. Any other non-empty case
 * opens MultiFileDownloadDialog with the list flattened by toMediaInfoList.
 */
package app.mediaui

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import app.downloaddialog.VideoDownloadDialog
import app.download.dialog.MultiFileDownloadDialog
import app.extractor.MediaCollectionList

class MediaDialogLauncher {
    fun show(manager: FragmentManager, mediaWrapInfo: MediaCollectionList) {
        val mediaCollections = mediaWrapInfo.listMediaItem
        // An empty list, or one collection with an empty mediaList, matches neither branch, so no
        // dialog is shown.
        if (mediaCollections.size == 1 && mediaCollections[0].mediaList.size > 0) {
            if (mediaCollections[0].hasPlayableMedia()) {
                val mediaCollection = mediaCollections[0]
                val videoDialog = VideoDownloadDialog()
                val bundle = Bundle()
                bundle.putParcelable("arg_media_info", mediaCollection)
                videoDialog.arguments = bundle
                videoDialog.show(manager, "ONEVIDEO")
            } else {
                // The whole wrapper is flattened, not just the first collection, though here there
                // is only one.
                val mediaInfos = mediaWrapInfo.toMediaInfoList()
                val multiDialog = MultiFileDownloadDialog()
                val bundle = Bundle()
                bundle.putParcelableArrayList("arg_media_info", mediaInfos)
                multiDialog.arguments = bundle
                multiDialog.show(manager, "ONEIMAGE")
            }
        } else if (mediaCollections.size > 1) {
            // This branch makes no hasPlayableMedia check: several collections always go to the
            // multi-file dialog, and only the tag differs from the branch above.
            val mediaInfos = mediaWrapInfo.toMediaInfoList()
            val multiDialog = MultiFileDownloadDialog()
            val bundle = Bundle()
            bundle.putParcelableArrayList("arg_media_info", mediaInfos)
            multiDialog.arguments = bundle
            multiDialog.show(manager, "MultiFile")
        }
    }
}
