package com.dorvetor.freedownloadvideo.widget.dialogdownload.dialogmultifile;

import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel;

import livedata.MutableLiveData2;

import app.extractor.MediaInfo;

import data.resource.ResourceData;

import java.util.List;

/**
 * Holds only the media list result, wrapped in ResourceData, for observers.
 */
public final class DialogMultiViewModel extends BaseViewModel {
    public final MutableLiveData2<ResourceData<List<MediaInfo>>> videosData = new MutableLiveData2<>();
}
