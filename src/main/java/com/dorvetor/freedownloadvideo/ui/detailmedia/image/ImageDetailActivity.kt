/*
 * Hosts one ImageDetailFragment with an empty argument Bundle. The fragment is created lazily, so
 * every createFragment call returns the same instance.
 */
package com.dorvetor.freedownloadvideo.ui.detailmedia.image

import ui.activity.FragmentWrapperActivity
import android.os.Bundle
import androidx.fragment.app.Fragment

class ImageDetailActivity : FragmentWrapperActivity() {

    private val fragmentLazy = lazy {
        ImageDetailFragment().apply {
            arguments = Bundle()
        }
    }

    override fun createFragment(): Fragment {
        return fragmentLazy.value
    }

    companion object {

    }
}
