/*
 * Adapts one stored value either to a listener event or to a legacy session task. As a ListenerSet
 * event, it uses code to choose between a player info change and a playback parameters change. As
 * a SessionTask, it ignores code and treats the value as a MediaSessionLegacyStub.
 */
package androidx.media3.session;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

/**
 * Event for calling {@link androidx.media3.common.util.ListenerSet.Event}.
 */
public final class LegacySessionEvent implements ListenerSet.Event, MediaSessionLegacyStub.SessionTask {
    /**
     * In invoke(), 0 casts value to PlayerInfo and any other number casts it to
     * PlaybackParameters; run() never reads this field.
     */
    public final int code;
    public final Object value;

    public LegacySessionEvent(Object value, int i) {
        this.code = i;
        this.value = value;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int i = this.code;
        Object eventValue = this.value;
        switch (i) {
            case 0:
                MediaControllerImplBase.notifyPlayerInfoChangedListener((PlayerInfo) eventValue, (Player.Listener) obj);
                return;
            default:
                MediaControllerImplBase.notifyPlaybackParametersChanged((PlaybackParameters) eventValue, (Player.Listener) obj);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run( MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.runLegacyStubTask((MediaSessionLegacyStub) this.value, controllerInfo);
    }
}
