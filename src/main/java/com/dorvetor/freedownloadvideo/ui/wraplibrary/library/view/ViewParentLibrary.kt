/*
 * Inflates the view_parent_library layout into this LinearLayoutCompat, looks up its audio, image
 * and video rows and bundles them with the layout root into an ItemLinearBinding held in
 * mViewBinding. All lookup and wiring happens once in init, so the layout must contain all three
 * IDs.
 */
package com.dorvetor.freedownloadvideo.ui.wraplibrary.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.dorvetor.freedownloadvideo.R
import app.databinding.ItemLinearBinding
import extensions.setOnClickAction

class ViewParentLibrary @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    var mViewBinding: ItemLinearBinding

    // The listener is not kept; the getter always returns null.
    var onItemClickOpenLibrary: OnItemClickListener?
        get() = null
        set(value) {}

    interface OnItemClickListener

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_parent_library, this, false)
        addView(view)

        // Resolves a child of the inflated layout by ID and throws NullPointerException naming the
        // resource when it is absent, so a layout missing any row fails during construction.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val lnAudio = requireChild<LinearLayoutCompat>(R.id.lnAudio)
        val lnImage = requireChild<LinearLayoutCompat>(R.id.lnImage)
        val lnVideo = requireChild<LinearLayoutCompat>(R.id.lnVideo)
        // The cast throws ClassCastException unless the layout root is a LinearLayoutCompat.
        mViewBinding = ItemLinearBinding(view as LinearLayoutCompat, lnAudio, lnImage, lnVideo)

        lnAudio.setOnClickAction { onItemClickOpenLibrary }
        lnImage.setOnClickAction { onItemClickOpenLibrary }
        lnVideo.setOnClickAction { onItemClickOpenLibrary }
    }
}
