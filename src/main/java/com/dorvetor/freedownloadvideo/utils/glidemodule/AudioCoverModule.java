/*
 * Glide app module that lets AudioCover values be loaded as images. Registering the factory for
 * AudioCover to InputStream sends those requests to CoverModelLoader. Because it is appended, the
 * loader goes after any already registered for that model.
 */
package com.dorvetor.freedownloadvideo.utils.glidemodule;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;

import audio.AudioCover;

import java.io.InputStream;

import com.bumptech.glide.module.AppGlideModule;

public class AudioCoverModule extends AppGlideModule {

    @Override 
    public final void registerComponents(@NonNull Context context,@NonNull Glide glide, @NonNull Registry registry) {
        registry.append(AudioCover.class, InputStream.class, new CoverModelLoader.Factory());
    }

    public final void configure() {
        // Throwing null raises a NullPointerException whenever this is called.
        throw null;
    }
}
