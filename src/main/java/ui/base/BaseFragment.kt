package ui.base

import util.isNetworkAvailable
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.base.MediaHost

/**
 * Base of the app's fragments: inflates the view binding through [inflateBinding], then runs the
 * subclass's hooks in a fixed order; back presses reach [handleBackPressed] when the subclass
 * asks for them; activity results go through the host activity's callbacks.
 */
abstract class BaseFragment<B : ViewBinding> : Fragment(), MediaHost {
    lateinit var mViewBinding: B
    val binding: B get() = mViewBinding
    val viewBinding: B? get() = if (::mViewBinding.isInitialized) mViewBinding else null
    val _binding: B? get() = viewBinding
    lateinit var mContext: Context
    private var resumeCount = 0
    private var backPressCallback: BackPressCallback? = null

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = inflateBinding(inflater, container) as B
        return mViewBinding.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (consumesBackPress() || handlesBack() || interceptBackPress() || hasActionBar())
            backPressCallback = BackPressCallback(this as BaseFragment<ViewBinding>)
        initData()
        setupExtras()
        initViews()
        setupViews()
        setupContent()
        setupRecyclerView()
        setupRecyclerViews()
        initWebView()
        // The item is read before the PIN prompt, which asks only for a private item.
        loadMedia()
        setupPinDialog()
        bindListeners()
        setupListeners()
        setupObservers()
        observeUpdates()
        registerEventBus()
        registerBus()
        loadData()
        refreshTab()
        refreshStep()
        onLoadAds()
        onReady()
    }

    override fun onResume() {
        super.onResume()
        // Added on each resume, on top: back reaches the page that shows, not one that a pager keeps started.
        backPressCallback?.let { it.remove(); requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, it) }
        onDataRefresh()
        refreshSearchEngine()
        if (resumeCount++ > 0) onReloadAds()
    }

    override fun onDestroyView() {
        releaseResources()
        disposeResources()
        onReleaseResources()
        onViewDestroyed()
        super.onDestroyView()
    }

    /** A back press while the subclass handles back (see onViewCreated). */
    open fun handleBackPressed(): Boolean {
        onBackPressed()
        handleBack()
        handleBackPress()
        return true
    }

    open fun consumesBackPress() = false
    open fun handlesBack() = false
    open fun interceptBackPress() = false
    open fun hasActionBar() = false
    open fun onBackPressed() {}
    open fun handleBack() {}
    open fun handleBackPress() {}
    open fun initData() {}
    open fun setupExtras() {}
    open fun initViews() {}
    open fun setupViews() {}
    open fun setupContent() {}
    open fun setupRecyclerView() {}
    open fun setupRecyclerViews() {}
    open fun initWebView() {}
    open fun setupPinDialog() {}
    open fun bindListeners() {}
    open fun setupListeners() {}
    open fun setupObservers() {}
    open fun observeUpdates() {}
    open fun registerEventBus() {}
    open fun registerBus() {}
    open fun loadMedia() {}
    open fun loadData() {}
    open fun refreshTab() {}
    open fun refreshStep() {}
    open fun onLoadAds() {}
    open fun onReady() {}
    open fun onDataRefresh() {}
    open fun refreshSearchEngine() {}
    open fun onReloadAds() {}
    open fun exitMultiSelect() {}
    open fun releaseResources() {}
    open fun disposeResources() {}
    open fun onReleaseResources() {}
    open fun onViewDestroyed() {}

    fun showToast(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    open fun showMessage(message: String) = showToast(message)

    fun showStatusText(message: String) = showToast(message)

    fun showStatusMessage(messageRes: Int) = showToast(getString(messageRes))

    fun isConnected(): Boolean = requireContext().isNetworkAvailable()

    /** Runs [block] only while the fragment is added; a failure is logged, not thrown. */
    open fun runSafely(block: () -> Unit) {
        if (isAdded) runCatching(block).onFailure { it.printStackTrace() }
    }

    override fun startActivityForResultWithCallback(
        intent: Intent, requestCode: Int, onResult: ((Int, Intent?) -> Unit)?, onFailure: ((Int) -> Unit)?
    ) = (requireActivity() as MediaHost).startActivityForResultWithCallback(intent, requestCode, onResult, onFailure)

    override fun getActivityContext(): Context = requireActivity()
}
