package com.dorvetor.freedownloadvideo.utils.glidemodule;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.c_2;

import audio.AudioCover;

import java.io.InputStream;

import glidemodulebase.BaseGlideModule;

public class AudioCoverModule extends BaseGlideModule {

    @Override 
    public final void registerComponents(@NonNull Context context,@NonNull c_2 glide, @NonNull Registry registry) {
        // Registers CoverModelLoader so AudioCover models can be loaded by Glide as InputStream
        // data.
        registry.a(AudioCover.class, InputStream.class, new CoverModelLoader.Factory());
    }

    @Override
    public final void configure() {
        throw null;
    }
}
