/*
 * Keeps the file list for the multi-file download dialog and fills in missing sizes on a new
 * background thread, using the single-video model's HEAD lookup. After each item is checked,
 * observers get the same list object again.
 */
package com.dorvetor.freedownloadvideo.widget.dialogdownload.dialogmultifile;

import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel;

import livedata.MutableLiveData2;

import app.extractor.MediaInfo;

import com.dorvetor.freedownloadvideo.widget.dialogdownload.dialog1video.DialogOneVideoViewModel;

import data.resource.ResourceData;

import java.util.List;

public final class DialogMultiViewModel extends BaseViewModel {
    public final MutableLiveData2<ResourceData<List<MediaInfo>>> videosData = new MutableLiveData2<>();

    /** Off the main thread: fills each unknown size as the server reports it, posting the list after each. */
    public void loadVideos(List<MediaInfo> list) {
        new Thread(() -> {
            for (MediaInfo info : list) {
                // HLS entries and entries with a positive size are skipped. A failed lookup stores
                // -1, which is still not positive, so a later loadVideos call asks again.
                if (info.getFileSize() <= 0 && !info.isHlsFile()) {
                    info.setFileSize(DialogOneVideoViewModel.contentLength(info));
                }
                // Posting happens once per item, so an empty list posts nothing at all.
                videosData.postValue(ResourceData.ResourceDataFactory.success(list));
            }
        }).start();
    }
}
