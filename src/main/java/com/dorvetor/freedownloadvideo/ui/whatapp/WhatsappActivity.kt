/*
 * Wraps one ShareFragment in FragmentWrapperActivity. createFragment returns the same lazily built
 * instance on every call.
 */
package com.dorvetor.freedownloadvideo.ui.whatapp

import ui.activity.FragmentWrapperActivity
import androidx.fragment.app.Fragment
import whatsapp.ShareFragment

class WhatsappActivity : FragmentWrapperActivity() {

    private object WhatsappFragmentFactory : () -> ShareFragment {
        override fun invoke() = ShareFragment()
    }

    private val fragment by lazy(WhatsappFragmentFactory)

    override fun createFragment(): Fragment {
        return fragment
    }

    companion object {
    }
}
