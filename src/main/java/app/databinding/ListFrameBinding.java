/*
 * Holds the views of a screen with a frame, an image view and a RecyclerView under a
 * LinearLayoutCompat root. The constructor copies each argument into the final field of the same
 * name, so the binding stays tied to the views it was built with. Callers fill the recycler and
 * frame through these fields and attach the root from getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListFrameBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final FrameLayout frameAds;

    @NonNull
    public final AppCompatImageView ivDone;

    @NonNull
    public final RecyclerView rcvLanguage;

    public ListFrameBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull FrameLayout frameAds, @NonNull AppCompatImageView ivDone, @NonNull RecyclerView rcvLanguage) {
        this.rootLayout = rootLayout;
        this.frameAds = frameAds;
        this.ivDone = ivDone;
        // The recycler keeps the same name as its parameter, unlike the other bindings here that
        // rename it.
        this.rcvLanguage = rcvLanguage;
    }

    /**
     * Returns the outer layout rather than frameAds.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
