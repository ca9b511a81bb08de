/*
 * Shows one image from the media item passed in the host activity's intent, with a back button and
 * a share/delete menu. loadMedia reads the item and loads it into a zoomable PhotoView: GIFs go
 * through Glide, other images through loadImage. For a private item, setupPinDialog overlays a PIN
 * frame that must be passed before the image can be seen. setupPinDialog reads mediaInfo, so it
 * only shows the frame if loadMedia has already set it.
 */
package com.dorvetor.freedownloadvideo.ui.detailmedia.image

import android.view.LayoutInflater
import app.core.MediaShareHelper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.dorvetor.freedownloadvideo.MyApplication
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.widget.BaseStatusBar
import com.dorvetor.freedownloadvideo.widget.dialogprivatelibrary.DialogConfirmPIN
import databinding.FragmentDetailImageBinding
import ui.base.BaseFragment
import ui.listener.ActionClickListener
import app.image.loadImage
import app.media.MediaLibraryItem
import app.settings.AppSettings
import app.util.ViewUtils2

class ImageDetailFragment : BaseFragment<FragmentDetailImageBinding>() {

    var mediaInfo: MediaLibraryItem? = null

    private val dialogConfirmPIN by lazy { DialogConfirmPIN(requireContext()) }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDetailImageBinding {
        // The view is inflated without attaching it to the container, so the caller decides when
        // to attach the root.
        val view = inflater.inflate(R.layout.fragment_detail_image, container, false)
        // Binds every required child view; the id of the first missing one is reported
        var missingId = R.id.actionBar
        if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.actionBar) != null) {
            // The root must be a ConstraintLayout. Any other root throws ClassCastException, not
            // the message below.
            val rootView = view as ConstraintLayout
            missingId = R.id.framePIN
            val framePIN = ViewBindings.findChildViewById<DialogConfirmPIN>(view, R.id.framePIN)
            if (framePIN != null) {
                missingId = R.id.ivBack
                val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBack)
                if (ivBack != null) {
                    missingId = R.id.ivOption
                    val ivOption = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivOption)
                    if (ivOption != null) {
                        missingId = R.id.ivPhoto
                        val ivPhoto = ViewBindings.findChildViewById<PhotoView>(view, R.id.ivPhoto)
                        if (ivPhoto != null) {
                            missingId = R.id.statusBar
                            // The status bar is only checked for presence. It is not passed to the
                            // binding.
                            if (ViewBindings.findChildViewById<BaseStatusBar>(view, R.id.statusBar) != null) {
                                missingId = R.id.tvTitle
                                val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                                if (tvTitle != null) {
                                    return FragmentDetailImageBinding(rootView, framePIN, ivBack, ivOption, ivPhoto, tvTitle)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its full resource name for the exception text.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupListeners() {
        mViewBinding.ivOption.setOnClickListener(ActionClickListener(this, 0))
        // Hands the back icon to the activity's back handling. It does nothing once the fragment
        // is detached.
        mViewBinding.ivBack.setOnClickListener { activity?.onBackPressed() }
    }

    override fun setupPinDialog() {
        // The `== true` test treats a null item or null flag as not private, so the frame stays
        // hidden.
        if (mediaInfo?.isPrivate == true) {
            mViewBinding.framePIN.apply {
                setTitle(getString(R.string.enter_pin))
                // Clears digits left from an earlier attempt before the frame is shown again.
                clearEntered()
                visibility = View.VISIBLE
                setCurrentPIN(AppSettings.instance.getPinInfo().pin)
                // A correct PIN hides the keyboard and the frame, which reveals the image
                // underneath.
                onEnterDone = {
                    ViewUtils2.hideKeyboard(this)
                    clearEntered()
                    visibility = View.GONE
                }
                // A wrong PIN leaves the frame visible so the user can try again.
                onError = {
                    clearEntered()
                    shakeError()
                    showMessage(R.string.password_dont_match)
                }
                // Dismissing the PIN frame closes the whole screen instead of revealing the image.
                onDismiss = {
                    activity?.finish()
                }
            }
        }
    }

    override fun loadMedia() {
        // This is null when the intent has no such extra.
        mediaInfo = activity?.intent?.getParcelableExtra("extra_media_info")
        val path = mediaInfo?.path
        // A missing item or path closes the screen before any view is filled.
        if (path == null) {
            activity?.finish()
            return
        }
        // Animated GIFs need Glide's GIF decoder
        if (mediaInfo?.fileExtension == ".gif" || mediaInfo!!.fileExtension == ".gifv") {
            // The request is bound to the application context, not to this fragment's lifecycle.
            Glide.with(MyApplication.appContext)
                .asGif()
                .load(path)
                .into(mViewBinding.ivPhoto)
        } else {
            loadImage(mViewBinding.ivPhoto, path)
        }
        mViewBinding.tvTitle.text = mediaInfo!!.fileName
    }

    /** The menu's share and delete, as androidx.media3.common.k0_2.onMenuItemClick codes them. */
    fun onOptionSelected(itemId: Int): Boolean {
        // With no item loaded, the selection is still reported as handled.
        val itemInfo = mediaInfo ?: return true
        // Ids other than share and delete do nothing but still return true.
        when (itemId) {
            R.id.itemShare -> MediaShareHelper.shareMedia(requireContext(), itemInfo)
            R.id.itemDelete -> MediaShareHelper.deleteMedia(requireActivity(), itemInfo)
        }
        return true
    }

    override fun onReady() {

    }

    companion object {

    }
}
