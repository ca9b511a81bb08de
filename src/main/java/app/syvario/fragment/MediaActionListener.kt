/*
 * Handles the options popup for one media item in the private library. Delete, unlock, go-to-page
 * and details each act on that item through the fragment: they open a dialog, launch a task or set
 * a result and close the screen. Both dialogs are stored on fragment fields.
 */
package app.syvario.fragment

import android.content.Intent
import app.coroutine.CoroutineLauncher
import app.dialog.ConfirmDeleteDialog
import app.dialog.SimpleDialog
import app.media.MediaLibraryItem
import app.media.MediaOptionsPopup
import webview.ui.WebUtils
import com.dorvetor.freedownloadvideo.R

/**
 * Popup handler bound to one media item. Rename, share, add-to-private, remove-from-private
 * and convert do nothing.
 */
class MediaActionListener(
    private val fragment: PrivateLibraryFragment,
    private val media: MediaLibraryItem,
) : MediaOptionsPopup.MediaOptionListener {

    override fun onRename() {
    }

    override fun onShare() {
    }

    /**
     * Builds the dialog only when the fragment still has a context. With no context, nothing is
     * shown and nothing is deleted.
     */
    override fun onDelete() {
        fragment.runAction {
            fragment.let { frm ->
                frm.context?.let { context ->
                    ConfirmDeleteDialog(context).also { dlg ->
                        frm.deleteDialog = dlg
                        // Cancel closes the dialog; confirm closes it and deletes.
                        dlg.showConfirmDialog(dlg::dismiss, { dlg.dismiss(); AddSingleMediaAction(frm, media)() })
                    }
                }
            }
        }
    }

    override fun onAddToPrivate() {}

    /**
     * Wraps the single item in a one-element list, because AddToLibraryTask takes the same list
     * type that AddSelectedMediasAction passes in.
     */
    override fun onUnlock() {
        fragment.runAction {
            CoroutineLauncher.launch(AddToLibraryTask(arrayListOf(media), fragment.viewModel))
        }
    }

    /**
     * The item's page link goes into the result under "extra_result_link". setResult is called
     * before closeScreen.
     */
    override fun onGotoPage() {
        fragment.setResult(Intent().also { intent ->
            intent.putExtra("extra_result_link", media.linkPage)
        })
        fragment.closeScreen()
    }

    /**
     * The dialog is stored in forgotPinDialog. configure gets EmptyAction and a copy callback,
     * then the download-path string, the media path and the copy label, in that order.
     */
    override fun onDetails() {
        SimpleDialog(fragment.requireContext()).also {
            fragment.forgotPinDialog = it
            it.configure(
                EmptyAction,
                {
                    // If the fragment has lost its context when the callback runs, the path is not
                    // copied.
                    fragment.context?.let { context ->
                        WebUtils.copyToClipboard(
                            context,
                            media.path,
                            fragment.getString(R.string.copied),
                        )
                    }
                },
                fragment.getString(R.string.popup_download_path),
                media.path,
                fragment.getString(R.string.item_copy),
            )
        }
    }

    override fun onRemoveFromPrivate() {
    }

    override fun onConvertAudio() {
    }
}
