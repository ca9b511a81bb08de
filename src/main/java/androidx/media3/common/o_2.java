/*
 * Holds a final selector x, fixed at construction, that picks the branch d and fromBundle run, so
 * one class can act as several kinds of callback. For 0, d returns c6.o_2.INSTANCE. For 1 it
 * delegates to TransportRegistrar. Otherwise it pairs the container's set of e7.d_2 entries with
 * the shared c_2 instance. fromBundle restores a MediaItem.LiveConfiguration for 0 and a
 * Timeline.Period for any other value, while the listener methods and getConstructor ignore x.
 */
package androidx.media3.common;

import android.os.Bundle;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.trackselection.TrackSelector;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;

import e7.c_2;

import java.lang.reflect.Constructor;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class o_2 implements Bundleable.Creator, TrackSelector.InvalidationListener, a2.f_2.a_2.a_3, b6.d_2 {
    public final int x;

    public o_2(int i) {
        this.x = i;
    }

    @Override
    public final Object d(b6.s_2 container) {
        switch (this.x) {
            case 0:
                b6.n_2<ScheduledExecutorService> ignored = ExecutorsRegistrar.a;
                return c6.o_2.INSTANCE;
            case 1:
                return TransportRegistrar.a(container);
            default:
                Set entries = container.h(e7.d_2.class);
                // Lazily create the shared instance with double-checked locking
                c_2 instance = c_2.b;
                if (instance == null) {
                    synchronized (c_2.class) {
                        instance = c_2.b;
                        // The second read under the class lock stops a thread that waited on the
                        // lock from replacing an instance another thread stored meanwhile, so
                        // every caller gets the same c_2.
                        if (instance == null) {
                            instance = new c_2();
                            c_2.b = instance;
                        }
                    }
                }
                return new e7.b_2(entries, instance);
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.x) {
            case 0:
                return MediaItem.LiveConfiguration.a(bundle);
            default:
                return Timeline.Period.a(bundle);
        }
    }

    @Override
    public final void onRendererCapabilitiesChanged(Renderer renderer) {
        androidx.media3.exoplayer.trackselection.k_2.a(this, renderer);
    }

    @Override
    public final void onTrackSelectionsInvalidated() {
        DownloadHelper.b();
    }

    @Override
    public final Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        int[] ignored = a2.f_2.A;
        // The class is loaded by name at run time. This throws ClassNotFoundException if the class
        // is absent, ClassCastException from asSubclass if it is not an a2.i_2, and
        // NoSuchMethodException if it has no public no-argument constructor.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(a2.i_2.class).getConstructor(new Class[0]);
    }
}
