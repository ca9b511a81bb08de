/*
 * Adapts one stored target object to several callback interfaces, with x choosing behaviour only
 * for listener events. It registers listeners with a registry, releases a latch when a task ends,
 * notifies player listeners, and forwards display changes. Each callback casts y to the type it
 * expects, so an instance works only through the interface that matches its target.
 */
package androidx.media3.common;

import android.view.Display;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.video.VideoFrameReleaseHelper;

import g6.c_2;

import h6.r0_2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import p3.r_2;

public final class y0_2 implements ListenerSet.Event, VideoFrameReleaseHelper.DisplayHelper.Listener, com.google.android.exoplayer2.m_2.e_2, r_2.a_2, g6.b_2, l5.b_2 {
  public final int x;

    public final Object y;

    @Override // g6.b_2
    public final void a(g6.a_2 listener) {
        d6.a_2 registry = (d6.a_2) y;
        // Holding the registry's lock keeps the check of b and the registration together. When b
        // is a c_2, the listener is also added to the c list before being passed on to b.
        synchronized (registry) {
            if (registry.b instanceof c_2) {
                registry.c.add(listener);
            }
            registry.b.a(listener);
        }
    }

    @Override // l5.b_2
    public final Object c(l5.h_2 task) {
        CountDownLatch latch = (CountDownLatch) y;
        ExecutorService executor = r0_2.a;
        latch.countDown();
        return null;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (x) {
            case 0:
                SimpleBasePlayer.h0((SimpleBasePlayer.State) y, (Player.Listener) obj);
                return;
            default:
                ((v1.b_2) obj).X();
                return;
        }
    }

    @Override // androidx.media3.exoplayer.video.VideoFrameReleaseHelper.DisplayHelper.Listener
    public final void onDefaultDisplayChanged(Display display) {
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) y, display);
    }

    public y0_2(Object target, int kind) {
        x = kind;
        y = target;
    }
}
