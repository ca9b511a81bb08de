/*
 * Defers one of two five-argument static calls selected by code. With 0, it runs
 * awaitLibraryResult with a legacy stub, an AtomicReference, a ControllerInfo, LibraryParams and a
 * ConditionVariable. With any other value, it reports a loaded timeline item with an
 * AtomicInteger, two lists and a Timeline. The caller must fill the fields to match the branch, or
 * the casts fail.
 */
package androidx.media3.session;

import androidx.media3.common.Timeline;
import androidx.media3.common.util.ConditionVariable;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class StateRunnable implements Runnable {
    public final int code;
    public final Object first;
    /**
     * Typed as Serializable because it holds either an AtomicReference or an AtomicInteger, and
     * both implement Serializable.
     */
    public final Serializable second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * All arguments are stored in field order, with the selector last.
     */
    public StateRunnable( Object firstArg,  Serializable secondArg,  Object thirdArg,  Object fourthArg,  Object fifthArg, int i) {
        this.code = i;
        this.first = firstArg;
        this.second = secondArg;
        this.third = thirdArg;
        this.fourth = fourthArg;
        this.fifth = fifthArg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.code;
        Object fifthArg = this.fifth;
        Object fourthArg = this.fourth;
        Object thirdArg = this.third;
        Serializable serializable = this.second;
        Object firstArg = this.first;
        switch (i) {
            case 0:
                MediaLibraryServiceLegacyStub.awaitLibraryResult((MediaLibraryServiceLegacyStub) firstArg, (AtomicReference) serializable, (MediaSession.ControllerInfo) thirdArg, (MediaLibraryService.LibraryParams) fourthArg, (ConditionVariable) fifthArg);
                return;
            default:
                // firstArg must be the broadcast callback, and thirdArg and fourthArg are the two
                // lists, passed in the same order they were stored.
                MediaSessionLegacyStub.ControllerLegacyCbForBroadcast.onTimelineItemLoaded((MediaSessionLegacyStub.ControllerLegacyCbForBroadcast) firstArg, (AtomicInteger) serializable, (List) thirdArg, (List) fourthArg, (Timeline) fifthArg);
                return;
        }
    }
}
