package com.dorvetor.freedownloadvideo.widget.dialogdownload.dialog1video;

import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel;

import livedata.MutableLiveData2;

import app.extractor.MediaInfo;

import data.resource.ResourceData;

import java.util.List;

/**
 * Holds a media list and a duration, each wrapped in ResourceData for observers.
 */
public final class DialogOneVideoViewModel extends BaseViewModel {
    public final MutableLiveData2<ResourceData<List<MediaInfo>>> videosData = new MutableLiveData2<>();
    public final MutableLiveData2<ResourceData<Long>> durationData = new MutableLiveData2<>();
}
