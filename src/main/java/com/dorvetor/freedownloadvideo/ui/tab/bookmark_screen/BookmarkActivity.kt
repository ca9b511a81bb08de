/*
 * Hosts a BookmarkFragment as this activity's single content fragment through
 * FragmentWrapperActivity.
 */
package com.dorvetor.freedownloadvideo.ui.tab.bookmark_screen

import ui.activity.FragmentWrapperActivity
import androidx.fragment.app.Fragment
import app.bookmark.BookmarkFragment

class BookmarkActivity: FragmentWrapperActivity() {

    companion object {}

    override fun createFragment(): Fragment {
        return BookmarkFragment()
    }
}
