/*
 * Shows WhatsApp statuses in a three-column grid and wires the adapter's open, share and save
 * actions to the view model and MediaShareHelper. The base fragment calls setupRecyclerView, then
 * setupObservers, then loadData. That order means the adapter is attached and both observers are
 * registered before the first load is requested. Saving goes through the view model, and its
 * status update triggers a new load that refreshes the grid. The Koin module below builds the view
 * model on a new repository.
 */
package whatsapp

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.core.MediaShareHelper
import app.extractor.MediaInfo
import app.media.MediaLibraryItem
import app.whatsapp.WhatsappMediaAdapter
import com.dorvetor.freedownloadvideo.ui.whatapp.WhatsappViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.dsl.module
import ui.base.BaseFragment

/** The status saver's screen: a grid of the WhatsApp statuses, each opened, shared or saved. */
class ShareFragment : BaseFragment<ViewBinding>(), WhatsappMediaAdapter.ItemActionListener {

    val viewModel: WhatsappViewModel by viewModel()
    val adapter = WhatsappMediaAdapter()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val grid = RecyclerView(inflater.context).apply { layoutManager = GridLayoutManager(inflater.context, 3) }
        // The binding is just a lambda returning the grid, so its root is the RecyclerView that
        // setupRecyclerView casts back.
        return ViewBinding { grid }
    }

    override fun setupRecyclerView() {
        adapter.listener = this
        (binding.root as RecyclerView).adapter = adapter
    }

    override fun setupObservers() {
        // A result without data clears the grid instead of leaving the old rows.
        viewModel.mediasLiveData.observe(viewLifecycleOwner) { adapter.setData(it.data.orEmpty()) }
        // A saved status is listed again, now marked saved.
        viewModel.statusLiveData.observe(viewLifecycleOwner) { viewModel.loadMedias() }
    }

    override fun loadData() {
        viewModel.loadMedias()
    }

    override fun onItemOpen(item: MediaInfo) = MediaShareHelper.openMedia(this, item.toLibraryItem())

    override fun onItemShare(item: MediaInfo) = MediaShareHelper.shareMedia(requireContext(), item.toLibraryItem())

    override fun onItemSave(item: MediaInfo) {
        viewModel.saveMedia(item)
    }

    /**
     * Maps a status into the library item type the share helper takes. Values a status lacks are
     * filled with false, 0 or an empty page link.
     */
    private fun MediaInfo.toLibraryItem() = MediaLibraryItem(imageUrl, videoUrl, duration, createAt, fileSize, fileName,
        fileExtension, mediaType, false, false, videoUrl, 0L, linkPage = "")
}

/** The status saver's view model, on its repository. */
val whatsappModule = module {
    viewModel { WhatsappViewModel(WhatsappRepository()) }
}
