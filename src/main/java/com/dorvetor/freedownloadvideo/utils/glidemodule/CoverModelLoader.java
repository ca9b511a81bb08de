/*
 * Connects AudioCover models to Glide. Each request builds load data whose cache key wraps the
 * cover itself and whose fetcher is an AudioCoverFetcher that produces the stream. The loader
 * claims every cover and ignores the size and options. The factory makes a new loader on each
 * build and has nothing to release on teardown.
 */
package com.dorvetor.freedownloadvideo.utils.glidemodule;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import audio.AudioCover;
import audio.AudioCoverFetcher;

import java.io.InputStream;

public final class CoverModelLoader implements ModelLoader<AudioCover, InputStream> {

    @NonNull
    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull AudioCover audioCover, int width, int height, @NonNull Options options) {
        // ObjectKey compares the wrapped object, so cache hits depend on AudioCover's equals and
        // hashCode; the key leaves out width and height.
        return new ModelLoader.LoadData<>(new ObjectKey(audioCover), new AudioCoverFetcher(audioCover));
    }

    @Override
    public boolean handles(@NonNull AudioCover audioCover) {
        return true;
    }

    public static final class Factory implements ModelLoaderFactory<AudioCover, InputStream> {
        @NonNull
        @Override
        public ModelLoader<AudioCover, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new CoverModelLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
