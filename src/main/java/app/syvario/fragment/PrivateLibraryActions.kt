package app.syvario.fragment

import android.content.Intent
import android.view.MenuItem
import android.widget.PopupMenu
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import app.dialog.SortDialog
import app.gallery.adapter.MediaDiffCallback
import app.media.MediaLibraryItem
import app.settings.AppSettings
import app.util.setVisible
import com.dorvetor.freedownloadvideo.R
import data.resource.ResourceData

/** Puts the loaded private media into the list; the empty view shows when only an ad row is left. */
class OnVideosLoadedAction(private val fragment: PrivateLibraryFragment) : Observer<ResourceData<List<MediaLibraryItem>>> {
    override fun onChanged(value: ResourceData<List<MediaLibraryItem>>) {
        val medias = ArrayList<MediaLibraryItem?>(value.data ?: emptyList())
        val adapter = fragment.mediaAdapter
        val diff = DiffUtil.calculateDiff(MediaDiffCallback(medias, adapter.items))
        adapter.items.clear()
        adapter.items.addAll(medias)
        diff.dispatchUpdatesTo(adapter)
        fragment.binding.lnEmpty.setVisible(medias.isEmpty() || (medias.size == 1 && medias[0]?.adsItem == true))
    }
}

/** The chooser locked files: the list reloads, and the PIN is not asked again on the resume that follows. */
class OnPrivateChosenAction(private val fragment: PrivateLibraryFragment) : (Int, Intent?) -> Unit {
    override fun invoke(resultCode: Int, data: Intent?) {
        fragment.skipResume = true
        fragment.viewModel.refresh()
    }
}

/** The chooser was left without locking: no PIN on the resume that follows. */
class OnPrivateCancelAction(private val fragment: PrivateLibraryFragment) : (Int) -> Unit {
    override fun invoke(resultCode: Int) {
        fragment.skipResume = true
    }
}

/** Dismissing the confirm pad of a new PIN goes back to its first entry. */
class ResetPinDialogAction(private val fragment: PrivateLibraryFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.framePIN.removeView(fragment.pinDialog)
        fragment.setPinLayout.enteredDigits.clear()
        fragment.setPinLayout.updateDots()
    }
}

/** The viewer's result: nothing to do, the viewer changes no row. */
object MediaExtractor2 : (Int, Intent?) -> Unit {
    override fun invoke(resultCode: Int, data: Intent?) {}
}

/** The private library's option menu: change the PIN (current PIN first) or sort the list. */
class PrivateLibraryMenuListener(private val fragment: PrivateLibraryFragment) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.itemChangePin -> fragment.confirmPinDialog.apply {
                fragment.step = fragment.STEP_CHECK
                fragment.showPinView(this)
                setCurrentPIN(AppSettings.getPinSettings().pin)
                setTitle(fragment.getString(R.string.enter_pin))
                onError = PrivateLibraryFragment.WrongPinAction(fragment)
                onDismiss = PrivateLibraryFragment.RemoveViewsAction(fragment)
                onEnterDone = PrivateLibraryFragment.EnterNewPinAction(fragment)
            }
            R.id.itemSort -> SortDialog(fragment.requireContext()).also {
                fragment.unlockDialog = it
                SortDialog.present(it, PrivateLibraryFragment.ModelUpdateAction(fragment))
            }
            else -> return false
        }
        return true
    }
}
