package com.dorvetor.freedownloadvideo.ui.home

import app.media.toMediaItem
import app.util.CoroutineLauncher
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import data.resource.ResourceData

/** The media the home screen is asked to open (HomeActivity observes it). */
val HomeViewModel.itemChosen get() = resultData

/** Looks a downloaded media item up and hands it to itemChosen. */
fun HomeViewModel.playMedia(mediaId: Long) {
    CoroutineLauncher.launch {
        AppDatabase.getInstance().getVideoDao().getMediaById(mediaId)?.let {
            resultData.postValue(ResourceData.success(it.toMediaItem()))
        }
    }
}
