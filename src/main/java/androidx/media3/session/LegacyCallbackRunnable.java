/*
 * Defers one of two static calls, chosen by the constructor that built the object: sending a
 * legacy library result, or handling a custom notification action. Each constructor fixes code and
 * places its arguments into the shared fields. run() then reads the fields back and casts them to
 * the target's parameter types.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media.MediaBrowserServiceCompat;

public final class LegacyCallbackRunnable implements Runnable {
    public final int code;
    public final Object first;
    public final Object second;
    public final Object third;
    public final String mediaId;
    public final Bundle extras;

    /**
     * Sets code to 1, so run() takes the default branch; the controller is stored in third.
     */
    public LegacyCallbackRunnable( MediaNotificationManager mediaNotificationManager,  MediaSession session,  String mediaId,  Bundle extras, MediaController controller) {
        this.code = 1;
        this.first = mediaNotificationManager;
        this.second = session;
        this.mediaId = mediaId;
        this.extras = extras;
        this.third = controller;
    }

    /**
     * Sets code to 0. The legacy stub goes into first, the controller info into second and the
     * result into third, which does not follow the parameter order.
     */
    public LegacyCallbackRunnable( Bundle extras,  MediaBrowserServiceCompat.Result result,  MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub,  MediaSession.ControllerInfo controllerInfo,  String mediaId) {
        this.code = 0;
        this.first = mediaLibraryServiceLegacyStub;
        this.second = controllerInfo;
        this.third = result;
        this.mediaId = mediaId;
        this.extras = extras;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.code;
        Bundle bundle = this.extras;
        String str = this.mediaId;
        Object thirdArg = this.third;
        Object secondArg = this.second;
        Object firstArg = this.first;
        switch (i) {
            case 0:
                MediaLibraryServiceLegacyStub.sendLegacyResult(bundle, (MediaBrowserServiceCompat.Result) thirdArg, (MediaLibraryServiceLegacyStub) firstArg, (MediaSession.ControllerInfo) secondArg, str);
                return;
            // Any code other than 0 lands here, and only the notification constructor produces
            // such a value.
            default:
                MediaNotificationManager.handleCustomAction((MediaNotificationManager) firstArg, (MediaSession) secondArg, str, bundle, (MediaController) thirdArg);
                return;
        }
    }
}
