/*
 * ViewModel for the media-parsing dialog. It creates a MediaExtractor2 and exposes that
 * extractor's own live data, so observers see whatever the extractor posts.
 */
package com.dorvetor.freedownloadvideo.ui.tab.progress;

import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel;

import livedata.MutableLiveData2;

import app.extractor.MediaCollectionList;
import app.extractor.MediaExtractor2;

import data.resource.ResourceData;

public final class DialogParseMediaViewModel extends BaseViewModel {
    public final MediaExtractor2 repository;
    public MutableLiveData2<ResourceData<MediaCollectionList>> resultData = new MutableLiveData2<>();

    public DialogParseMediaViewModel() {
        repository = new MediaExtractor2();
        // Replaces the instance made by the field initializer; the field now points at the
        // extractor's live data.
        this.resultData = repository.resultData;
    }
}
