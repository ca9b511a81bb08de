/*
 * Its constructor creates a live-data holder and a MediaExtractor2 without keeping either, so the
 * model holds no state.
 */
package com.dorvetor.freedownloadvideo.widget.dialogdownload.progress_media;

import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel;

import livedata.MutableLiveData2;

import app.extractor.MediaExtractor2;

public final class NorraNiaViewModel extends BaseViewModel {
    public NorraNiaViewModel() {
        new MutableLiveData2<>();
        new MediaExtractor2();
    }
}
