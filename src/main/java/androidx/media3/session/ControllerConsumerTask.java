/*
 * Holds two untyped values that serve two callbacks. As a Consumer, it notifies a
 * MediaController.Listener about a legacy controller's info. As a ControllerTask, it pushes
 * changed session and player commands to a MediaControllerImplBase. Which interface a caller may
 * use depends on what the two fields actually hold; using the other one throws ClassCastException.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;

public final class ControllerConsumerTask implements Consumer, MediaControllerStub.ControllerTask {
    public final Object first;
    public final Object second;

    public ControllerConsumerTask(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        MediaControllerImplLegacy.notifyControllerListener((MediaControllerImplLegacy) this.first, (MediaControllerImplLegacy.ControllerInfo) this.second, (MediaController.Listener) obj);
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run( MediaControllerImplBase controllerImpl) {
        MediaControllerStub.notifyAvailableCommandsChanged((SessionCommands) this.first, (Player.Commands) this.second, controllerImpl);
    }
}
