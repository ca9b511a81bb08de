/*
 * Has no fields, so one instance can be shared. As a Consumer it calls seekToNext on a
 * PlayerWrapper, and as a ListenerSet event it passes each listener to MediaControllerImplBase.j.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class SeekToNextConsumer implements ListenerSet.Event, Consumer {
    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        ((PlayerWrapper) obj).seekToNext();
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        MediaControllerImplBase.j((Player.Listener) obj);
    }
}
