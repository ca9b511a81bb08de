/*
 * Defers one call to MediaControllerImplLegacy.onItemLoaded, binding the controller, a shared
 * AtomicInteger, two lists and an item index, so that the call can run later as a Runnable.
 */
package androidx.media3.session;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ControllerUpdateRunnable implements Runnable {
    public final MediaControllerImplLegacy controller;
    public final AtomicInteger counter;
    public final List items;
    public final int index;
    public final List results;

    /**
     * The first list goes into results and the second, an ArrayList, goes into items, so the
     * argument order differs from the field order.
     */
    public ControllerUpdateRunnable( MediaControllerImplLegacy mediaControllerImplLegacy,  AtomicInteger atomicInteger,  List list,  ArrayList list2, int i) {
        this.controller = mediaControllerImplLegacy;
        this.counter = atomicInteger;
        this.results = list;
        this.items = list2;
        this.index = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MediaControllerImplLegacy.onItemLoaded(this.controller, this.counter, this.results, this.items, this.index);
    }
}
