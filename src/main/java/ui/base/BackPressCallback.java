/*
 * Forwards each system back press to the owning fragment's handleBackPressed. Passing true to the
 * superclass makes the callback enabled from construction, so it intercepts back as soon as it is
 * registered.
 */
package ui.base;

import androidx.activity.OnBackPressedCallback;
import androidx.viewbinding.ViewBinding;

public final class BackPressCallback extends OnBackPressedCallback {
    public final BaseFragment<ViewBinding> owner;

    public BackPressCallback(BaseFragment<ViewBinding> owner) {
        super(true);
        this.owner = owner;
    }

    @Override
    public void handleOnBackPressed() {
        owner.handleBackPressed();
        "handleOnBackPressed ".concat(BackPressCallback.class.getSimpleName());
        StackTraceElement location = new Throwable().getStackTrace()[1];
    }
}
