package com.dorvetor.freedownloadvideo.utils.glidemodule;

import androidx.annotation.NonNull;

import glideloader.DataLoader;
import glideloader.DataLoaderFactory;
import glideloader.MultiLoaderFactory;

import audio.AudioCover;
import audio.AudioCoverFetcher;

import java.io.InputStream;

import glidekey.CacheKey;

import glideoptions.LoadOptions;

public final class CoverModelLoader implements DataLoader<AudioCover, InputStream> {

    @NonNull
    @Override
    public DataLoader.LoadEntry<InputStream> buildEntry(@NonNull AudioCover audioCover, int width, int height, @NonNull LoadOptions options) {
        // The cache key is built from the AudioCover alone; width, height and options affect
        // neither key nor fetcher.
        return new DataLoader.LoadEntry<>(new CacheKey(audioCover), new AudioCoverFetcher(audioCover));
    }

    @Override
    public boolean accepts(@NonNull AudioCover audioCover) {
        // Every AudioCover is handled by this loader.
        return true;
    }

    public static final class Factory implements DataLoaderFactory<AudioCover, InputStream> {
        @NonNull
        @Override
        public DataLoader<AudioCover, InputStream> build(@NonNull MultiLoaderFactory multiFactory) {
            // Needs no other loaders from multiFactory; each build returns a new instance.
            return new CoverModelLoader();
        }
    }
}
