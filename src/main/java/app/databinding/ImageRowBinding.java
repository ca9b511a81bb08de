/*
 * Keeps typed references to a row of four image views and a label under a LinearLayoutCompat root.
 * The four icons have the same type, so the constructor tells them apart only by argument order:
 * swapping two arguments compiles but puts the wrong image in each field. References are final and
 * set once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ImageRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final AppCompatImageView secondIcon;

    @NonNull
    public final AppCompatImageView thirdIcon;

    @NonNull
    public final AppCompatImageView fourthIcon;

    @NonNull
    public final TextView labelText;

    public ImageRowBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon, @NonNull AppCompatImageView fourthIcon, @NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // getRoot exposes the linear layout, the one container among these fields.
        return rootLayout;
    }

}
