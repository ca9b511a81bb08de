package com.dorvetor.freedownloadvideo.widget.dialogdownload.dialog1video;

import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel;

import livedata.MutableLiveData2;

import app.extractor.MediaInfo;
import app.image.MediaUtilsKtKt;

import data.resource.ResourceData;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import video.stream.HttpClients;

/**
 * Holds a media list and a duration, each wrapped in ResourceData for observers.
 */
public final class DialogOneVideoViewModel extends BaseViewModel {
    public final MutableLiveData2<ResourceData<List<MediaInfo>>> videosData = new MutableLiveData2<>();
    public final MutableLiveData2<ResourceData<Long>> durationData = new MutableLiveData2<>();

    /**
     * Off the main thread: asks the server for each unknown size (HEAD, with the media's Referer /
     * Host), posts the list after each one, then posts the duration of the first media (read from
     * the media when it is not known).
     */
    public void loadVideos(List<MediaInfo> list) {
        new Thread(() -> {
            for (MediaInfo info : list) {
                if (info.getFileSize() <= 0 && !info.isHlsFile()) {
                    info.setFileSize(contentLength(info));
                }
                videosData.postValue(ResourceData.ResourceDataFactory.success(list));
            }
            long duration = 0;
            if (!list.isEmpty()) {
                MediaInfo first = list.get(0);
                duration = first.getDuration();
                if (duration <= 0 && !first.isHlsFile()) {
                    Long read = MediaUtilsKtKt.getVideoDuration(first.getVideoUrl(), first.getRefererUrl(), first.getHost2());
                    duration = read == null ? -1 : read;
                }
            }
            durationData.postValue(ResourceData.ResourceDataFactory.success(duration));
        }).start();
    }

    /** The size the server reports for the media (HEAD with its Referer), -1 when unknown. */
    public static long contentLength(MediaInfo info) {
        Request.Builder request = new Request.Builder().url(info.getVideoUrl()).head();
        if (info.getRefererUrl() != null && !info.getRefererUrl().isEmpty()) request.header("Referer", info.getRefererUrl());
        try (Response response = HttpClients.getClient().newCall(request.build()).execute()) {
            String length = response.isSuccessful() ? response.header("Content-Length") : null;
            return length == null ? -1 : Long.parseLong(length);
        } catch (Exception e) {
            return -1;
        }
    }
}
