package com.dorvetor.freedownloadvideo.ui.tab.bookmark_screen

import app.bookmark.BookmarkItem
import app.bookmark.BookmarkRepository
import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel
import livedata.MutableLiveData2
import data.resource.ResourceData

class BookmarkViewModel(val mRepository: BookmarkRepository) : BaseViewModel() {

    val bookmarks = MutableLiveData2<ResourceData<List<BookmarkItem>>>()

    /**
     * bookmarkList and currentPage are plain fields, so they hold whatever callers put in them
     * across page loads.
     */
    val bookmarkList = ArrayList<BookmarkItem>()

    var currentPage = 0

    /**
     * 25 * 40 = 1000 bookmarks per page.
     */
    val pageSize = 25 * 40

    var isLoading: Boolean = false
}
