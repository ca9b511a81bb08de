/*
 * Shows unfinished downloads in a RecyclerView and turns taps and bus events into requests to
 * DownloadService. Each refresh runs refreshDataCoroutine, which posts a fresh list to the view
 * model's downloadList. This fragment diffs that list into the adapter's own item list and toggles
 * the empty views. Pause, resume and delete each store their item list in a shared
 * ServiceTaskHolder field and then start the service with an extra_action code. EventBus
 * registration happens in registerBus and is released in onDestroyView.
 */
package app.progress

import app.download.DownloadAdapter as ProgressAdapter
import app.download.DownloadDiffCallback as ProgressDiffCallback
import app.ads.NativeAdQuinary
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.base.BaseFragment
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.databinding.FragmentProgressBinding
import com.dorvetor.freedownloadvideo.service.DownloadService
import com.dorvetor.freedownloadvideo.ui.progress.ProgressViewModel
import com.dorvetor.freedownloadvideo.ui.tutorial.TutorialActivity
import app.selection.SelectionMode
import app.core.MediaShareHelper
import core.ServiceTaskHolder
import app.download.db.DownloadStatus
import app.dialog.ConfirmDeleteDialog
import events.DownloadCountEvent
import app.events.DownloadUpdateEvent
import events.ExitMultiSelectEvent
import app.events.NetworkStatusHolder
import events.PauseAllEvent
import events.ResumeAllEvent
import app.util.CoroutineLauncher
import app.util.setClickListener
import app.util.setVisible
import download.model.VideoItem
import network.NetworkStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProgressFragment : BaseFragment<FragmentProgressBinding>() {

	/**
	 * Created with the fragment, not the view, so adapter.items keeps the last rows that pause-all
	 * and resume-all read.
	 */
	private val adapter = ProgressAdapter()

	private val viewModel: ProgressViewModel by viewModel()

	override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentProgressBinding {
		return FragmentProgressBinding.inflate(inflater, parent, false)
	}

	override fun setupObservers() {
		val adManager = NativeAdQuinary.getInstance()
		adManager.loadIfNeeded()
		// Any true emission redraws every row. A false emission is ignored.
		adManager.loadResult.observe(this) { isUpdate ->
			if (isUpdate) {
				adapter.notifyDataSetChanged()
			}
		}

		viewModel.downloadList.observe(this) { result ->
			val videos = result.data

			// With null data the current rows stay as they are, and the empty views are hidden
			// because isVisible is false.
			if (videos != null) {
				with(adapter.items) {
					val videoItems = ArrayList(videos)

					// The diff is computed while this still holds the old rows. After clear and
					// addAll it would compare the new list with itself and dispatch nothing.
					val diffResult = DiffUtil.calculateDiff(
						ProgressDiffCallback(videoItems, this)
					)

					clear()
					addAll(videoItems)

					// This runs after the rows are replaced, so the notified positions bind to the
					// new items.
					diffResult.dispatchUpdatesTo(adapter)
				}
			}

			// Items typed Int.MIN_VALUE do not count when deciding whether the list is empty
			val isVisible = videos != null && videos.all { it.id == Int.MIN_VALUE }
			// all() is true on an empty list, so no rows at all also shows both views.
			mViewBinding.lnEmpty.setVisible(isVisible)
			mViewBinding.lnHowToDownload.setVisible(isVisible)

			// A count is posted on every non-null result, even when it is zero.
			videos?.count { it.isDownloading() }?.let {
				EventBus.getDefault().post(DownloadCountEvent(it))
			}
		}

		mViewBinding.lnHowToDownload.setClickListener {
			startActivity(requireContext().let { TutorialActivity.createIntent(it, false, true) })
		}

		// Every action sends the service a one-item list.
		adapter.listener = object : ProgressAdapter.DownloadActionListener {
			override fun onResume(item: VideoItem) {
				val context = context
				val list = arrayListOf(item)
				// A detached fragment has no context, so nothing is sent.
				if (context != null) {
					val intent = Intent(context, DownloadService::class.java)
					intent.putExtra("extra_action", 3)
					// The list goes through the shared holder rather than the intent, so it is set
					// just before startService. A later call replaces it.
					ServiceTaskHolder.resumeList = list
					context.startService(intent)
				}
			}

			override fun onPause(item: VideoItem) {
				val context = context
				val list = arrayListOf(item)
				if (context != null) {
					val intent = Intent(context, DownloadService::class.java)
					intent.putExtra("extra_action", 2)
					ServiceTaskHolder.pauseList = list
					context.startService(intent)
				}
			}

			override fun onDelete(item: VideoItem) {
				// This throws if the fragment is detached when delete is tapped.
				val dialog = ConfirmDeleteDialog(context!!)
				dialog
					.showConfirmDialog(
						onCancel = dialog::dismiss,
						onConfirm = {
							dialog.dismiss()
							val context = context
							val list = arrayListOf(item)
							if (context != null) {
								val intent = Intent(context, DownloadService::class.java)
								intent.putExtra("extra_action", 4)
								ServiceTaskHolder.deleteList = list
								context.startService(intent)
							}
						}
					)
			}
		}
	}

	override fun setupRecyclerView() {
		mViewBinding.rcvProgress.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
		mViewBinding.rcvProgress.adapter = adapter
		// With no animator, diff updates apply without change animations.
		mViewBinding.rcvProgress.itemAnimator = null

		// Resolved here, on the main thread: Koin's by viewModel() is not thread-safe, and a first
		// use on the IO thread could make a second view model, one the list does not observe.
		val viewModel = viewModel
		CoroutineLauncher.launch {
			viewModel.refreshDataCoroutine()
		}
	}

	/**
	 * A disconnect only shows text. Every other status resumes all rows silently.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onChangeNetwork(event: NetworkStatusHolder) {
		when (event.status) {
			NetworkStatus.NETWORK_STATUS_NOT_CONNECTED -> {
				showStatusText(getString(R.string.internet_disconnect))
			}
			else -> resumeAll(false)
		}
	}

	@Subscribe
	fun onClickPauseAll(event: PauseAllEvent) {
		val context = context
		// Takes a snapshot of the current rows, so a list refresh afterwards does not change what
		// is sent.
		val videos = ArrayList(adapter.items.filterNotNull())
		if (context != null) {
			val intent = Intent(context, DownloadService::class.java)
			intent.putExtra("extra_action", 2)
			ServiceTaskHolder.pauseList = videos
			context.startService(intent)
		}
		// The message is shown even when no intent could be sent.
		showStatusMessage(R.string.pause_all)
	}

	@Subscribe
	fun onClickResumeAll(event: ResumeAllEvent) {
		resumeAll(true)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Pairs with registerBus. Without it, the bus would keep calling handlers on a view that
		// no longer exists.
		EventBus.getDefault().unregister(this)
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onUpdateDownloadData(event: DownloadUpdateEvent) {
		CoroutineLauncher.launch {
			viewModel.refreshDataCoroutine()
		}

		event.entity?.apply {
			when (status) {
				DownloadStatus.COMPLETED -> {
					// Old observers are dropped first, so repeated COMPLETED events leave only one
					// observer and open media once per emission.
					viewModel.completedMedia.removeObservers(this@ProgressFragment)
					viewModel.completedMedia.observe(this@ProgressFragment, {
						it.data?.let { item ->
							MediaShareHelper.openMedia(this@ProgressFragment, item)
						}
					})
				}
				else -> {}
			}
		}

		if (!isConnected()) {
			showStatusText(getString(R.string.internet_disconnect))
		}
	}

	private fun resumeAll(manual: Boolean) {
		val context = context
		val videos = ArrayList(adapter.items.filterNotNull())
		if (context != null) {
			val intent = Intent(context, DownloadService::class.java)
			intent.putExtra("extra_action", 3)
			ServiceTaskHolder.resumeList = videos
			context.startService(intent)
		}

		if (manual) {
			showStatusMessage(R.string.resume_all)
		}
	}

	/**
	 * In multi-select mode this falls back to single mode and clears the selection. Otherwise it
	 * asks other listeners to exit.
	 */
	override fun exitMultiSelect() {
		if (adapter.mode == SelectionMode.MULTI) {
			adapter.mode = SelectionMode.SINGLE
			adapter.selectedIds.clear()
			adapter.notifyDataSetChanged()
		} else {
			EventBus.getDefault().post(ExitMultiSelectEvent())
		}
	}

	override fun registerBus() {
		EventBus.getDefault().register(this)
	}

	override fun releaseResources() {
		NativeAdQuinary.getInstance().loadIfNeeded()
	}

	override fun disposeResources() {
		NativeAdQuinary.getInstance().loadIfNeeded()
	}

	companion object
}
